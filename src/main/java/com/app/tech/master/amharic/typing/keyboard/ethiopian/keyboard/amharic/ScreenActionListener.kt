/*
 * Sends a click to a screen-specific handler chosen by an integer code, casting the stored screen
 * object to the type that code expects. The handlers close a drawer, recover from lost internet,
 * drive the onboarding steps, open the policy, open app settings, dismiss a preview sheet, or
 * reset the translate output. The onboarding handler reads the screen's state. It walks the user
 * through enabling this keyboard and then selecting it as the default, and finally continues to an
 * ad or to the language screen once this app's keyboard service is the default input method.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import app.callbacks.TaskRunnable2
import app.image.theme.ThemeImageFragment
import app.media.CallbackDispatcher
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.background.ThemePreviewSheet
import app.ui.translate.TranslateFragment
import ads.BannerAdManager
import ads.InterstitialAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.Splash

/**
 * from selects the handler and screen is cast to that handler's type; any code other than 0 to 5
 * is treated as a TranslateFragment.
 */
class ScreenActionListener(
    val from: Int,
    val screen: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (from) {
            0 -> MainActivity.closeDrawerSilently(screen as MainActivity,view)
            1 -> handleNoInternet(screen as CustomizeClass,view)
            2 -> handleIntroScreenClick(screen as OnboardingScreen,view)
            3 -> Splash.onPolicyClick(screen as Splash,view)
            4 -> openPermissionSettings(screen as ThemeImageFragment,view)
            5 -> (screen as ThemePreviewSheet).dismiss()
            else -> handleSpeakerClick(screen as TranslateFragment,view)
        }
    }

    private fun handleNoInternet(activity: CustomizeClass,view: View) {
        try {
            if (BannerAdManager.isNetworkAvailable(activity)) {
                // isShowNet is cleared first, so reconnect runs once until the flag is set
                // again.
                if (activity.isShowNet) {
                    activity.isShowNet = false
                    activity.reconnect()
                }
            } else {
                // Below API 28, Wi-Fi is switched on directly; on newer versions the user is sent
                // to the Wi-Fi settings screen. Any exception is swallowed.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                } else {
                    val wm = activity.applicationContext.getSystemService(
                        Context.WIFI_SERVICE
                    ) as WifiManager
                    wm.setWifiEnabled(true)
                }
            }
        } catch (e: Exception) {
            // Failing to open or enable Wi-Fi is ignored
        }
    }
    private fun openPermissionSettings(fragment: ThemeImageFragment,v: View) {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", fragment.requireContext().getPackageName(), null)
        intent.setData(uri)
        fragment.startActivity(intent)
    }
    private fun handleIntroScreenClick(introScreen: OnboardingScreen,v: View) {
        val animation = AlphaAnimation(1f, 0.6f)
        // The button is disabled, and TaskRunnable2 with code 5 is posted to it one second later,
        // which blocks repeated taps in the meantime.
        v.setEnabled(false)
        v.postDelayed(
            TaskRunnable2(
                5, v
            ), 1000)
        // State 1 means the keyboard is not enabled yet, state 2 means it must be chosen, and any
        // other state checks whether it is already the default.
        val step = introScreen.state
        if (step == 1) {
            val imm: InputMethodManager = introScreen.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // The check is a substring test on the printed list of enabled input methods; the
            // settings screen opens with request code 0 only when the package name does not appear
            // in that list.
            if (!imm.getEnabledInputMethodList().toString().contains(introScreen.getPackageName())) {
                introScreen.startActivityForResult(
                    Intent(Settings.ACTION_INPUT_METHOD_SETTINGS),
                    0
                )
            }
        } else if (step == 2) {

            // The title is disabled while the picker is shown; startPeriodicUiUpdate then runs the
            // screen's own periodic refresh.
            introScreen.binding!!.titleText.setEnabled(false)
            introScreen.binding!!.titleText.setClickable(false)
            val imm: InputMethodManager = introScreen.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.showInputMethodPicker()
            introScreen.startPeriodicUiUpdate()
        } else {
            // The secure setting holds the default input method as a flattened component name,
            // which is parsed here to compare with this app's keyboard service.
            val componentName =
                ComponentName.unflattenFromString(
                    Settings.Secure.getString(
                        introScreen.getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD
                    )
                )
            if (ComponentName(
                    introScreen,
                    "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
                ) == componentName
            ) {
                AnalyticsLogger.logEvent(introScreen, "onBoarding_screen_start_btn")
                // AppPrefs.prefs must already be set, or !! throws; a missing key defaults to
                // showing the onboarding ad.
                if (AppPrefs.prefs!!.getBoolean(
                        "onBoardingInterstialAds",
                        true
                    )
                ) {
                    InterstitialAdManager.getInstance()
                        .showAd(introScreen, CallbackDispatcher( 4,introScreen))
                } else if (introScreen.screenPosition == "splash") {
                    val prefLang = introScreen.sharedPreferences.getBoolean("preflang", true)
                    Log.e("ranbeforecheck", prefLang.toString())
                    if (prefLang) {
                        introScreen.startActivity(
                            Intent(
                                introScreen,
                                LanguageScreen::class.java
                            )
                        )
                        introScreen.finish()
                    } else {
                        introScreen.startActivity(
                            Intent(
                                introScreen,
                                LanguageScreen::class.java
                            )
                        )
                        introScreen.finish()
                    }
                } else {
                    introScreen.finish()
                }
            } else {

                // When another keyboard is the default, this repeats the state 2 step and opens
                // the input method picker again.
                introScreen.binding!!.titleText.setEnabled(false)
                introScreen.binding!!.titleText.setClickable(false)
                val imm: InputMethodManager = introScreen.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.showInputMethodPicker()
                introScreen.startPeriodicUiUpdate()
            }
        }
    }

    private fun handleSpeakerClick(fragment: TranslateFragment, v: View) {
        // Hides the clear icon, stops any ongoing speech if the engine exists, and empties the
        // translated output.
        fragment.binding.clearIcon.setVisibility(View.INVISIBLE)
        if (fragment.textToSpeech != null) {
            fragment.textToSpeech!!.stop()
        }
        fragment.binding.outputText.setText("")
    }

}
