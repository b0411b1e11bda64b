/*
 * Shows a no-connection screen that closes itself once the ConnectivityLiveData observer reports a
 * connection. The back and try-again views hand their taps to ActionClickListener and
 * DispatchClickListener, both built with code 1. Each onResume makes sure the shared AppPrefs
 * singleton exists and sets Firebase Remote Config to fetch without throttling. It then stores the
 * currently active "fonts" string in AppPrefs.fontsStorage and passes it to AppCache.loadFonts.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.prefs.AppPrefs
import app.support.AppCache
import app.support.ConnectivityLiveData
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ActionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DispatchClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class NoInternet : BaseClass() {
    private var appPrefs: AppPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        loadLocale()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_no_internet)

        val connectivityLiveData = ConnectivityLiveData(this)

        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed on destroy. A false value leaves the screen up; the
        // first true closes it.
        connectivityLiveData.observe(this) { isConnected ->
            if (isConnected) {
                finish()
            }
        }

        clickListeners()
    }

    private fun clickListeners() {
        findViewById<ImageView>(R.id.back).setOnClickListener(
            ActionClickListener(this, 1)
        )

        findViewById<CardView>(R.id.btnTryAgain).setOnClickListener(
            DispatchClickListener(1, this)
        )
    }

    override fun onResume() {

        // The AppPrefs singleton and its preferences file, which is named after the package, are
        // created only if no earlier screen in this process made them. OnboardingScreen runs the
        // same check.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        }
        appPrefs = AppPrefs.instance

        FirebaseApp.initializeApp(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // fetchAndActivate completes asynchronously, so the getString below reads the values
        // active right now, from an earlier activation or the defaults, not this fetch's result.
        // With a minimum interval of 0, every resume asks the server again.
        remoteConfig.fetchAndActivate()

        appPrefs!!.fontsStorage = remoteConfig.getString("fonts")

        Log.d("checkingfontsstorage", " ffff ${appPrefs!!.fontsStorage}")

        val fontsList = AppCache.fontsList
        AppCache.loadFonts(appPrefs!!.fontsStorage)
        super.onResume()
    }

}
