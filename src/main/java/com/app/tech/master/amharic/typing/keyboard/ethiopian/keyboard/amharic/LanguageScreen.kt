/*
 * Shows two language rows with a checkmark and a Done button. The row listeners and handleClick
 * share the selection ref, so Done stores whatever code the last tap put there. The ref starts at
 * the stored app language. A native ad loads into its frame only when ads are allowed and
 * banner_native_language is not stored false.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import ads.InterstitialAdManager
import ads.NativeAdManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import kotlin.jvm.internal.Ref
import startup.AppInitializer

/**
 * First-run and settings screen for the app language ("en" or "am"). Done stores the choice through
 * setLocale, records "preflang" so the first-run screen shows once, and opens MainActivity.
 */
class LanguageScreen : BaseClass() {

    lateinit var sharedPreferences: SharedPreferences
    private lateinit var englishCheck: ImageView
    private lateinit var amharicCheck: ImageView
    /**
     * A Ref.ObjectRef, so the listeners and handleClick read and write one mutable code.
     */
    val selection = Ref.ObjectRef<String>()

    companion object {
        @JvmStatic
        fun handleCheckItem(screen: LanguageScreen, selection: Ref.ObjectRef<String>, code: String, v: View) {
            selection.element = code
            screen.showSelected(code)
        }

        // Done: applies and stores the chosen language, then opens MainActivity.
        @JvmStatic
        fun handleClick(screen: LanguageScreen, v: View) {
            AnalyticsLogger.logEvent(screen, "language_screen_done_btn")
            screen.setLocale(screen.selection.element)
            // This is stored with apply, so the write finishes in the background.
            screen.sharedPreferences.edit().putBoolean("preflang", false).apply()
            // The interstitial is shown unless languageScreenIA is stored false. Both paths end in
            // openMain, after the ad when one runs.
            if (AppPrefs.prefs!!.getBoolean("languageScreenIA", true)) {
                InterstitialAdManager.getInstance().showAd(screen) { screen.openMain() }
            } else {
                screen.openMain()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        loadLocale()
        AppInitializer.initialize()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_screen)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        englishCheck = findViewById(R.id.eng_check)!!
        amharicCheck = findViewById(R.id.amh_check)!!
        selection.element = AppPrefs.getAppLanguage()
        showSelected(selection.element)
        findViewById<View>(R.id.englishBtn)!!.setOnClickListener(LanguageRadioListener(this, selection, "en"))
        findViewById<View>(R.id.amharicBtn)!!.setOnClickListener(LanguageRadioListener(this, selection, "am"))
        findViewById<View>(R.id.doneBtn)!!.setOnClickListener(DispatchClickListener(0, this))

        val adFrame = findViewById<FrameLayout>(R.id.nativeAd)!!
        if (AnalyticsLogger.shouldShowAds(this) && AppPrefs.prefs!!.getBoolean("banner_native_language", true)) {
            NativeAdManager(this).loadNativeAd(adFrame, findViewById<TextView>(R.id.adTitle)!!)
        } else {
            // GONE frees the frame's space when no ad loads.
            adFrame.visibility = View.GONE
        }
    }

    fun showSelected(code: String) {
        // Any code other than "am" shows the English check: "fr" hides amharicCheck and shows
        // englishCheck.
        englishCheck.visibility = if (code == "am") View.INVISIBLE else View.VISIBLE
        amharicCheck.visibility = if (code == "am") View.VISIBLE else View.INVISIBLE
    }

    // The app's screens are recreated so they show the chosen language.
    fun openMain() {
        // CLEAR_TASK with NEW_TASK empties the task first, so Back from MainActivity cannot return
        // to this screen.
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
