/*
 * Runs a startup screen whose start button and loading animation come from activity_pre_splash.
 * onCreate checks the required views, builds the binding, reads the "keyboard" extra and sets up
 * the shared AppPrefs. When online, it starts a Firebase Remote Config fetch; when offline, it
 * swaps the animation for the start button after one second. routeToNextScreen picks the next
 * activity from whether this app's keyboard service is enabled and is the default input method. It
 * relies on prefHelper and sharedPreferences, which only onCreate assigns, so it must not run
 * before onCreate. initAds queues a consent request on a background executor.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ButtonClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ads.InterstitialAdManager
import startup.AppInitializer
import app.clicks.RemoteConfigFetchListener
import consent.DebugSettings
import consent.RequestParameters
import consentinfo.ConsentComponent
import consentinfo.ConsentRequestTask
import app.binding.AnimatedItemBinding
import listeners.ConsentFailureListener
import listeners.ConsentSuccessListener
import app.prefs.AppPrefs
import state.StartupFlags
import app.support.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class PreSplashActivity : BaseClass() {

    /**
     * Stays null until onCreate copies AppPrefs.instance into it; routeToNextScreen dereferences
     * it with !!.
     */
    var prefHelper: AppPrefs? = null
    /**
     * Read-only view of prefHelper, so it is null at the same times.
     */
    val appPrefs: AppPrefs?
        get() = prefHelper
    lateinit var binding: AnimatedItemBinding
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Defaults to "in" and is replaced by the intent's "keyboard" extra; LanguageScreen is
     * reachable from routeToNextScreen only while this is still "in".
     */
    private var keyboardLanguage = "in"


    companion object {
        /**
         * Shared by every instance through the companion object; each onCreate resets it to false.
         */
        var splashHandled = false
    }

    /**
     * The empty override never calls super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {}

    fun routeToNextScreen() {
        prefHelper?.setAppState(5)

        // The interstitial load starts before navigation, whichever screen is chosen below.
        InterstitialAdManager.getInstance().loadAd(this)

        val enabled = TechAmharicKeyboardService.appInstance
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The list is turned into one string and searched for the package name, so any entry whose
        // text contains the package counts as enabled.
        val enabledInputMethods = inputManager.enabledInputMethodList.toString()
        val containsPackage: Boolean = enabledInputMethods.contains(packageName)
        if (containsPackage) {
            // The secure setting holds a flattened "package/class" name; a missing setting becomes
            // "" and unflattenFromString then returns null, which never equals componentName, so
            // control falls through to onboarding.
            val defaultInputMethod = ComponentName.unflattenFromString(Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: "")
            // ComponentName equality compares package and class, so the default keyboard must be
            // exactly this service in this package.
            val componentName = ComponentName(
                this,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
            )

            if (componentName == defaultInputMethod) {
                prefHelper!!.setAppState(0)
                // Both conditions are needed: "preflang" missing counts as true, and the keyboard
                // extra must be "in"; for example, extra "am" sends the user to MainActivity even
                // on a first run.
                if (sharedPreferences.getBoolean("preflang", true) && keyboardLanguage == "in") {
                    startActivity(Intent(this@PreSplashActivity, LanguageScreen::class.java))
                    finish()
                    return
                }
                startActivity(Intent(this@PreSplashActivity, MainActivity::class.java))
                finish()
                return
            }
        }

        // Reached when the service is not enabled, or is enabled but not the default; onboarding
        // gets screenPosition "splash".
        prefHelper!!.setAppState(5)
        val intent = Intent(this@PreSplashActivity, OnboardingScreen::class.java)
        intent.putExtra("screenPosition", "splash")
        startActivity(intent)
        finish()
    }

    // The end of the splash ad step: the loading animation gives way to the start button.
    fun showStartButton() {
        // This is the same swap that the offline branch of onCreate performs after its delay.
        binding.loadingAnimation.visibility = View.GONE
        binding.startButton.visibility = View.VISIBLE
    }

    fun initAds() {
        val debugSettingsBuilder = DebugSettings.Builder(this)
        debugSettingsBuilder.debugGeography = 1
        debugSettingsBuilder.addTestDeviceHashedId("F49A57834BEE4E8194212621E21C5BAA")
        debugSettingsBuilder.addTestDeviceHashedId("9E94E6A89F1DC9BDDA366C48353A50C5")
        debugSettingsBuilder.addTestDeviceHashedId("E23509B96679CB9452067E0EEA93E647")
        debugSettingsBuilder.addTestDeviceHashedId("E9943478FFC4A076A57440949B0D846E")
        debugSettingsBuilder.addTestDeviceHashedId("9D5789D6ABC3A29074474734210EF4AC")
        debugSettingsBuilder.addTestDeviceHashedId("FE34EB102F81E60C34AF96C76F96437B")
        debugSettingsBuilder.addTestDeviceHashedId("9562AAC42CDCF904201E7C9FF48FA826")
        debugSettingsBuilder.build()
        val paramsBuilder = RequestParameters.Builder()
        // The request is marked as not for users under the age of consent.
        paramsBuilder.tagForUnderAgeOfConsent = false
        val requestParameters = RequestParameters(paramsBuilder)
        val consentInformation = ConsentComponent.from(this).getConsentInformation()
        val successListener = ConsentSuccessListener(this)
        // The success listener keeps this activity, and the failure listener is built from the
        // constant 2.
        val failureListener = ConsentFailureListener(2)
        // Mark the update as requested, then run the request on the requester's executor
        synchronized(consentInformation.lock) {
            consentInformation.updateRequested = true
        }
        val requester = consentInformation.requester
        val requestTask = ConsentRequestTask(requester, this, requestParameters, successListener, failureListener)
        // The request runs asynchronously, so initAds returns before any consent result arrives;
        // the outcome reaches only the two listeners.
        requester.executor.execute(requestTask)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls run before super.onCreate, ahead of any inflation.
        AppInitializer.initialize();
        loadLocale()
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_pre_splash, null, false)
        // missingId always names the view being checked and moves ahead after each success; for
        // example, if getStartBrn exists but guid does not, the exception names guid.
        var missingId = R.id.getStartBrn
        val startButton = ViewBindings.findChildViewById<TextView>(view, R.id.getStartBrn)
        if (startButton != null) {
            missingId = R.id.guid
            // guid and title2 are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guid) != null) {
                missingId = R.id.loadingAni
                val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loadingAni)
                if (loadingAnimation != null) {
                    missingId = R.id.title2
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title2) != null) {
                        // The root is cast to ConstraintLayout, so the layout's root element must
                        // be one.
                        binding = AnimatedItemBinding(view as ConstraintLayout, startButton, loadingAnimation)
                        setContentView(binding.root)

                        splashHandled = false

                        // Extras with no "keyboard" key still give "in" through getString's
                        // default.
                        val extras = intent?.extras
                        if (extras != null) {
                            keyboardLanguage = extras.getString("keyboard", "in")
                        }
                        // Creates the shared AppPrefs only once; the prefs file is named after the
                        // package and uses mode 0, which is MODE_PRIVATE.
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs(this)
                            AppPrefs.prefs = getSharedPreferences(packageName, 0)
                        }
                        prefHelper = AppPrefs.instance

                        val startupMode = StartupFlags.mode
                        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
                        InterstitialAdManager.boxedTrue = true

                        if (AnalyticsLogger.isOnline(this)) {
                            FirebaseApp.initializeApp(this)
                            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                            // A minimum fetch interval of 0 lets each launch ask the server
                            // instead of reusing cached values.
                            mFirebaseRemoteConfig.fetch(0)
                            val configSettings = FirebaseRemoteConfigSettings.Builder()
                                .setMinimumFetchIntervalInSeconds(0)
                                .build()
                            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

                            // The fetch-and-activate result goes to RemoteConfigFetchListener,
                            // which gets this activity and the config instance.
                            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(
                                RemoteConfigFetchListener(this, mFirebaseRemoteConfig)
                            )

                            // Only the online branch sets app state 5 here.
                            prefHelper?.setAppState(5)
                        } else {
                            // Offline, nothing is fetched; the start button appears after 1000 ms
                            // on the main thread.
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(1000)
                                binding.loadingAnimation.setVisibility(View.GONE)
                                binding.startButton.setVisibility(View.VISIBLE)
                            }
                        }

                        /*Click Listener*/
                        binding.startButton.setOnClickListener(ButtonClickListener(2, this@PreSplashActivity))
                        // Returning here skips the throw below, which runs only when a required
                        // view is missing.
                        return
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
