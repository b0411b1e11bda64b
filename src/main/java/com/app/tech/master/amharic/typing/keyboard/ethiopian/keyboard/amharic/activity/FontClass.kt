/*
 * Shows the font list held in AppCache, with an optional native ad above it. onCreate builds the
 * views, registers local broadcast receivers and sets up the shared AppPrefs helper. If the cache
 * has more than one font it binds the list at once. Otherwise it fetches the "fonts" Remote Config
 * value, stores it in prefs, loads it into AppCache and rebinds when the fetch completes. Tapping
 * a font opens FontsBottomSheet only while this app's keyboard service is the default input
 * method, and sends the user to onboarding otherwise. myPrefHelper and keyboardBrodCast are set in
 * onCreate, and later callbacks dereference them with !!.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.BannerAdManager
import ads.NativeAdManager
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.background.FontsBottomSheet
import app.binding.ItemListBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.adaptor.FontsAdaptor
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.Job
import app.media.ExifUtils
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import androidx.viewbinding.ViewBindings

class FontClass : BaseClass(), FontsAdaptor.FontsClickListener {

    /**
     * Called by FontsAdaptor with the tapped position t. The sheet gets the whole cached font list
     * and t as its preselected index.
     */
    override fun FontsClickedfunction(t: Int) {
        try {
            AnalyticsLogger.logEvent(this, "fonts_item_clicked")
        } catch (_: Exception) {
        }

        // ComponentName equality compares both package and class. The sheet opens only when the
        // default input method is exactly this keyboard service. An unparseable setting gives
        // null, which never matches.
        val currentInputMethod = ComponentName.unflattenFromString(
            Settings.Secure.getString(this.contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD))
        if (ComponentName(this,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService")==currentInputMethod) {
            val currentFontIndex = FontsBottomSheet.INITIAL_INDEX
            val fontsBottomSheet = FontsBottomSheet()
            fontsBottomSheet.fonts = AppCache.fontsList
            fontsBottomSheet.selectedFontIndex = t
            fontsBottomSheet.show(supportFragmentManager, "")
        } else {
            val intent = Intent(this, OnboardingScreen::class.java)
            intent.putExtra("screenPosition", "fromOther")
            startActivity(intent)
        }
    }

    /**
     * A single lazy adapter is shared by onCreate, onResume, refreshFontsReceiver and reloadFonts,
     * so every rebind goes to the same list.
     */
    val adaptor by lazy { FontsAdaptor() }
    override fun onBackPressed() {
        // Needs myPrefHelper, which onCreate assigns. Leaving through back, the icon or the
        // continue button each adds one to the user action counter.
        myPrefHelper!!.putUserActionCounter(myPrefHelper!!.getUserActionCounter() + 1)
        finish()
    }

    private var job: Job? = null
    var myPrefHelper: AppPrefs? = null

    lateinit var binding: ItemListBinding

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The layout is inflated without a parent and each required child is looked up. title_tv
        // is checked but not passed to the binding.
        val rootView = layoutInflater.inflate(R.layout.activity_font_class, null, false)
        // Every view the layout declares must be present
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val icon = ViewBindings.findChildViewById(rootView, R.id.backBtn) as AppCompatImageView?
            ?: missingView(R.id.backBtn)
        val card = ViewBindings.findChildViewById(rootView, R.id.linearLayout) as CardView?
            ?: missingView(R.id.linearLayout)
        val titleView = ViewBindings.findChildViewById(rootView, R.id.loadinge) as TextView?
            ?: missingView(R.id.loadinge)
        val root = rootView as ConstraintLayout
        val container = ViewBindings.findChildViewById(rootView, R.id.native_add_two) as FrameLayout?
            ?: missingView(R.id.native_add_two)
        val list = ViewBindings.findChildViewById(rootView, R.id.recyclerView) as RecyclerView?
            ?: missingView(R.id.recyclerView)
        ViewBindings.findChildViewById(rootView, R.id.title_tv) as TextView?
            ?: missingView(R.id.title_tv)
        // The constructor order is root, back icon, ad card, ad title, ad container, list. Later
        // code reaches these as icon, card, title, container and list.
        binding = ItemListBinding(root, icon, card, titleView, container, list)
        setContentView(binding.root)
        try {
            AnalyticsLogger.logEvent(this, "fonts_class_open")
        } catch (_: Exception) {
        }
        // Both receivers are unregistered in onDestroy. A "CustomOrThemeScreen" broadcast closes
        // this screen.
        LocalBroadcastManager.getInstance(this)!!
            .registerReceiver(receiver, IntentFilter("CustomOrThemeScreen"))
        LocalBroadcastManager.getInstance(this)!!
            .registerReceiver(refreshFontsReceiver, IntentFilter("refreshFontsReceiver"))

        // The AppPrefs singleton and its private SharedPreferences, named after the package, are
        // created only once per process. This has to happen before myPrefHelper is read below.
        if (AppPrefs.Companion.instance == null) {
                    AppPrefs.Companion.instance = AppPrefs(this)
                    AppPrefs.Companion.prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE)
                }
        myPrefHelper = AppPrefs.Companion.instance

        // The receiver is built here but registered in onStart, which runs after onCreate, so the
        // !! there finds a value. The oneTimeOpenSetting check lets only the first "activityBroad"
        // act until onDestroy resets it.
        keyboardBrodCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action.equals("activityBroad")) {
                    if (oneTimeOpenSetting == 0) {
                        oneTimeOpenSetting = 1
                        runOnUiThread {
                            binding.list.postDelayed({

                            }, 800)
                        }
                    }
                }
            }
        }
        // The native ad loads only when ads are allowed and the "fontsNativeAdads" pref, default
        // true, is set. In every other case the container, card and title are all hidden.
        if (AnalyticsLogger.shouldShowAds(this)) {
            val showNativeAd = if (myPrefHelper != null) ExifUtils.getBooleanPref(
                AppPrefs.Companion.prefs, "fontsNativeAdads", true) else null
            if (showNativeAd!!) {
                binding.card.visibility = View.VISIBLE
                NativeAdManager(this).loadNativeAd(binding.container, binding.title)
            } else {
                binding.container.visibility = View.GONE
                binding.card.visibility = View.GONE
                binding.title.visibility = View.GONE
            }
        } else {
            binding.container.visibility = View.GONE
            binding.card.visibility = View.GONE
            binding.title.visibility = View.GONE
        }
        var fontsListShwoing=AppCache.fontsList
        // The list binds straight from the cache when it holds two or more fonts. With 0 or 1
        // entries the Remote Config path below runs.
        if (fontsListShwoing.isNotEmpty() && fontsListShwoing.size > 1) {
            binding.list.adapter = adaptor
            adaptor.setdata(fontsListShwoing, myPrefHelper!!.getFontsselectedStorage())
            adaptor.fontsclicked = this
        } else {
            FirebaseApp.initializeApp(this)
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // A minimum fetch interval of 0 lets every fetch go to the server instead of being
            // throttled by the cache.
            mFirebaseRemoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0)
                    .build()
            )
            val fontsFetch = mFirebaseRemoteConfig.fetchAndActivate()
            // This read happens before the fetch has finished, so it stores whatever value is
            // active now. The completion listener stores it again after activation.
            myPrefHelper!!.putfontssstorage(mFirebaseRemoteConfig.getString("fonts"))

            Log.d("checkingfontsstorage", myPrefHelper!!.getfontssstorage().toString())

            adaptor.fontsclicked = this
            AppCache.loadFonts(myPrefHelper!!.getfontssstorage())
            binding.list.adapter = adaptor
            // When the fetch completes, its "fonts" value is stored, loaded and rebound, so fonts
            // that arrive after loadFonts still reach the list.
            fontsFetch.addOnCompleteListener {
                myPrefHelper!!.putfontssstorage(mFirebaseRemoteConfig.getString("fonts"))
                AppCache.loadFonts(myPrefHelper!!.getfontssstorage())
                val loadedFonts = AppCache.fontsList
                Log.d("checkingfontsstorage", "gggg " + loadedFonts.size.toString())
                adaptor.setdata(loadedFonts, myPrefHelper!!.getFontsselectedStorage())
                adaptor.notifyDataSetChanged()
            }


            // With a single entry and no network, the user is sent to NoInternet and this screen
            // closes. With network, that one entry is shown until the fetch's rebind replaces it.
            if (fontsListShwoing.size == 1) {
                if (!BannerAdManager.isNetworkAvailable(this)) {
                    startActivity(
                        Intent(this, NoInternet::class.java))
                    finish()
                } else {
                    adaptor.setdata(fontsListShwoing, myPrefHelper!!.getFontsselectedStorage())
                    adaptor.notifyDataSetChanged()
                }
            }
            else{
                // With zero fonts this only refreshes the adapter. The fetch listener fills it
                // later.
                adaptor.notifyDataSetChanged()
            }
        }

        // The back icon goes through onBackPressed, so it also bumps the action counter.
        binding.icon.setOnClickListener {
                onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the flag lets a later instance react to "activityBroad" again.
        oneTimeOpenSetting = 0
        if (keyboardBrodCast != null) {
                LocalBroadcastManager.getInstance(this)!!
                    .unregisterReceiver(keyboardBrodCast!!)

        }
        // Each unregister is wrapped in try/catch, so a failure on one receiver does not stop the
        // other or crash the teardown.
        try {
            LocalBroadcastManager.getInstance(this)!!
                .unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        try {
            LocalBroadcastManager.getInstance(this)!!
                .unregisterReceiver(refreshFontsReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // runningActivity is true from onStart and onResume until onPause.
        MainActivity.runningActivity = false
    }

    /**
     * Finishes this screen for any broadcast it receives. It is registered only for
     * "CustomOrThemeScreen".
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        MainActivity.runningActivity = true

        // Each time the screen resumes, this refetches Remote Config, stores the "fonts" value
        // active right now and reloads AppCache. The adapter is not rebound here: that happens
        // through the onCreate listener, reloadFonts or refreshFontsReceiver.
        FirebaseApp.initializeApp(this)
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mFirebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0)
                .build()
        )
        mFirebaseRemoteConfig.fetchAndActivate()
        myPrefHelper!!.putfontssstorage(mFirebaseRemoteConfig.getString("fonts"))
        adaptor.fontsclicked = this
        val fontsListShwoing=AppCache.fontsList
        AppCache.loadFonts(myPrefHelper!!.getfontssstorage())
    }

    /**
     * 0 until the first "activityBroad" broadcast is handled, then 1 until onDestroy.
     */
    var oneTimeOpenSetting = 0

    companion object {
        // The continue button leaves the fonts screen the way back does.
        @JvmStatic
        fun onContinueClicked(activity: FontClass, v: View) = activity.onBackPressed()

        // Rebinds the list to the fonts AppCache holds now.
        @JvmStatic
        fun reloadFonts(activity: FontClass) {
            // Depends on myPrefHelper having been set in onCreate.
            activity.adaptor.setdata(AppCache.fontsList, activity.myPrefHelper!!.getFontsselectedStorage())
            activity.adaptor.notifyDataSetChanged()
        }
    }
    override fun onStart() {
        super.onStart()
        MainActivity.runningActivity = true
        // Relies on onCreate having created keyboardBrodCast. The !! throws if it has not.
        LocalBroadcastManager.getInstance(this)!!
            .registerReceiver(keyboardBrodCast!!, IntentFilter("activityBroad"))
    }

    /**
     * On "refreshFontsReceiver" this passes the stored selected font index to the adapter. It does
     * nothing before prefs exist, and any exception is swallowed so the broadcast cannot crash the
     * screen.
     */
    var refreshFontsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (myPrefHelper == null) return

                    adaptor.refreshFonts(
                        myPrefHelper!!.getFontsselectedStorage()
                    )

            } catch (_: Exception) {
            }
        }
    }
}
