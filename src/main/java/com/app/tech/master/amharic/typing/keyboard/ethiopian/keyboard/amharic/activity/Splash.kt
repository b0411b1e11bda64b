/*
 * Runs a splash screen that gates the start button behind a privacy-policy checkbox. onCreate
 * checks six required views, builds a CheckableRowBinding and sets up the shared AppPrefs. It also
 * records whether "data_already_loaded" is set and wires the privacy text and start button. A tap
 * with the box checked shows the loading animation and disables the button. It then either shows
 * the interstitial, leaving navigation to the close callback, or goes straight to LanguageScreen,
 * MainActivity or OnboardingScreen, using the same default-keyboard check as PreSplashActivity. A
 * tap with the box unchecked shows a reminder toast at most once every 2.5 seconds.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import app.callbacks.TaskRunnable2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ScreenActionListener
import com.google.android.gms.internal.measurement.K3_2
import ads.InterstitialAdManager
import startup.AppInitializer
import app.util.SplashNavigator as AdClosedCallback
import app.binding.CheckableRowBinding
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import java.util.Date
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class Splash : BaseClass() {

    /**
     * Set to true in onCreate when the package prefs hold "data_already_loaded" = true; nothing
     * here sets it back to false.
     */
    var data_z_loaded = false

    /**
     * Assigned in onCreate; isFirstTime reads it, so it must not run earlier.
     */
    lateinit var sharedPreferences: SharedPreferences

    var myPrefHelper: AppPrefs? = null
    /**
     * Null until every required view is found; the listeners read it with !!.
     */
    var binding: CheckableRowBinding? = null
    var progressStatus: Int = 0
    var handler: Handler? = null
    var runnable: Runnable? = null
    var ad_z_loaded = false
    var delayTime: Int = 7000


    companion object {
        /**
         * The view argument is ignored; the call goes to privacyPolicy on the given Splash
         * instance.
         */
        @JvmStatic
        fun onPolicyClick(SplashActivity: Splash, view: View?) {
            SplashActivity.privacyPolicy(SplashActivity)
        }
    }

    /**
     * Returns true when "preflang" is missing from the default prefs, so a fresh install counts as
     * a first run.
     */
    fun isFirstTime(): Boolean {
        val ranBefore: Boolean = sharedPreferences.getBoolean("preflang", true)
        Log.e("ranbeforecheck", ranBefore.toString())
        return ranBefore
    }

    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        AppInitializer.initialize();
        loadLocale()
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // missingId follows each check in turn, so the exception names the first absent view;
        // constraintLayout4, guid and title2 are only checked for presence.
        var missingId = R.id.checkPrivacy
        val policyCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.checkPrivacy)
        if (policyCheckBox != null) {
            missingId = R.id.constraintLayout4
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout4) != null) {
                missingId = R.id.getStartBrn
                val startButton = ViewBindings.findChildViewById<TextView>(view, R.id.getStartBrn)
                if (startButton != null) {
                    missingId = R.id.guid
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guid) != null) {
                        missingId = R.id.loadingAni
                        val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loadingAni)
                        if (loadingAnimation != null) {
                            missingId = R.id.title2
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.title2) != null) {
                                missingId = R.id.txtPrivacy
                                val privacyPolicyText = ViewBindings.findChildViewById<TextView>(view, R.id.txtPrivacy)
                                if (privacyPolicyText != null) {
                                    val layout = view as ConstraintLayout
                                    binding = CheckableRowBinding(layout, policyCheckBox, startButton, loadingAnimation, privacyPolicyText)
                                    setContentView(layout)

                                    // Uses the same lazy setup of the shared AppPrefs as
                                    // PreSplashActivity, with the package-named private prefs
                                    // file.
                                    if (AppPrefs.instance == null) {
                                        AppPrefs.instance = AppPrefs(this)
                                        AppPrefs.prefs = getSharedPreferences(packageName, 0)
                                    }
                                    myPrefHelper = AppPrefs.instance!!
                                    val wallpapers = AppPrefs.prefs!!

                                    if (wallpapers.getBoolean("data_already_loaded", false)){
                                        data_z_loaded=true
                                    }

                                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

                                    // Tapping the privacy text goes to ScreenActionListener with
                                    // the constant 3 and this activity.
                                    binding!!.privacyPolicyText.setOnClickListener(ScreenActionListener(3, this@Splash))

                                    // The notification-toast flag is set to true on every creation
                                    // of this screen.
                                    myPrefHelper?.setShowNotificationToast(true)
                                    myPrefHelper!!.setAppState(5)

                                    binding!!.startButton.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            // All further steps, including the ad and navigation,
                                            // happen only while the policy box is checked.
                                            if (binding!!.policyCheckBox.isChecked()) {
                                                binding?.loadingAnimation?.visibility = View.VISIBLE
                                                binding?.startButton?.visibility = View.INVISIBLE
                                                AnalyticsLogger.logEvent(this@Splash, "splash_btn_start")
                                                val anim = AlphaAnimation(1.0f, 0.6f)
                                                // The button is disabled at once, so a second tap
                                                // can't start another ad or navigation;
                                                // TaskRunnable2(5, v) is posted to run on it 3000 ms
                                                // later.
                                                v!!.isEnabled = false
                                                v.postDelayed(
                                                    TaskRunnable2(5, v), 3000L
                                                )

                                                myPrefHelper!!.setAppState(5)


                                                // A missing "splashInterstialAdads" key means the
                                                // interstitial is shown.
                                                val showSplashInterstitial = AppPrefs.prefs!!.getBoolean("splashInterstialAdads", true)

                                                if (showSplashInterstitial) {
                                                    // On this path the activity neither navigates nor
                                                    // finishes itself; the callback gets the button, the
                                                    // constant 3 and this activity.
                                                    InterstitialAdManager.getInstance()
                                                        .showAd(this@Splash, AdClosedCallback(v, 3, this@Splash))
                                                } else {
                                                    // This mirrors PreSplashActivity.routeToNextScreen,
                                                    // except that it uses only isFirstTime with no
                                                    // keyboard-language check, and adds
                                                    // FLAG_ACTIVITY_NO_ANIMATION.
                                                    val inputManager = getSystemService(
                                                        INPUT_METHOD_SERVICE
                                                    ) as InputMethodManager
                                                    val enabledInputMethods =
                                                        inputManager.enabledInputMethodList.toString()
                                                    val containsPackage: Boolean = enabledInputMethods.contains(
                                                        packageName
                                                    )
                                                    if (containsPackage) {
                                                        // A missing default-input-method setting becomes ""
                                                        // and gives null here, which never matches, so the
                                                        // flow goes to onboarding.
                                                        val defaultInputMethod = ComponentName.unflattenFromString(
                                                            Settings.Secure.getString(
                                                                contentResolver,
                                                                Settings.Secure.DEFAULT_INPUT_METHOD
                                                            ) ?: ""
                                                        )
                                                        val componentName = ComponentName(
                                                            this@Splash,
                                                            "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
                                                        )
                                                        // Only when this service is the default keyboard
                                                        // does the app state become 0, before going to the
                                                        // language or main screen.
                                                        if (componentName == defaultInputMethod) {
                                                            myPrefHelper!!.setAppState(0)
                                                            if (isFirstTime()) {
                                                                val i = Intent(this@Splash, LanguageScreen::class.java)
                                                                // Assigning flags replaces any earlier flags with
                                                                // only FLAG_ACTIVITY_NO_ANIMATION.
                                                                i.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                                                                startActivity(i)
                                                                finish()
                                                                return
                                                            } else {
                                                                val i = Intent(this@Splash, MainActivity::class.java)
                                                                i.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                                                                startActivity(i)
                                                                finish()
                                                                return
                                                            }
                                                        }
                                                    }
                                                    // Reached when the keyboard is not enabled or not
                                                    // the default; onboarding gets screenPosition
                                                    // "splash".
                                                    myPrefHelper!!.setAppState(5)
                                                    val screenPositionIntent =
                                                        Intent(this@Splash, OnboardingScreen::class.java)
                                                    screenPositionIntent.putExtra("screenPosition", "splash")
                                                    startActivity(screenPositionIntent)
                                                    finish()
                                                }
                                            } else if (Date().time - K3_2.v > 2500) {
                                                K3_2.v = Date().time
                                                Toast.makeText(this@Splash, "Please read Privacy policy", Toast.LENGTH_SHORT)
                                                    .show()
                                            }
                                        }
                                    })
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // This flag is set to true again on every resume, not only on first creation.
        InterstitialAdManager.boxedTrue = true
    }

    override fun onStart() {
        val enabled = TechAmharicKeyboardService.appInstance
        super.onStart()
    }
}
