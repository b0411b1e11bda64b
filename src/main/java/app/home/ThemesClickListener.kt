/*
 * Handles the home screen's themes button. The keyboard check comes first: when the default input
 * method is not this app's keyboard service, MainActivity is told to check focus and the keyboard
 * picker is shown. Otherwise, a tap accepted while fragment.resumed is true clears it, logs
 * "main_screen_themes_btn" and disables the button until TaskRunnable2 runs one second later. It
 * then shows an interstitial or starts ThemeScreen directly.
 */
package app.home

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import app.callbacks.ActionCallback
import app.callbacks.TaskRunnable2
import app.prefs.AppPrefs
import app.media.ExifUtils
import app.support.AnalyticsLogger
import ads.InterstitialAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

class ThemesClickListener(
        val fragment: HomeFragment,
        val view: View,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // A setting value that fails to parse yields null, which differs from keyboardService and
        // so sends the user to the picker.
        val current = ComponentName.unflattenFromString(
                Settings.Secure.getString(context.contentResolver, "default_input_method"))
        val keyboardService = ComponentName(context,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService")
        Log.d("TAG", "isInputMethodEnabled: $keyboardService \n$current")

        if(keyboardService != current){
            (fragment.activity as? MainActivity?)?.setCheckingfocusing(true)
            fragment.showKeyboardPicker()
            return
        }

        // Only one tap is accepted per true value of resumed; this check comes after the keyboard
        // check, so the picker still opens for repeated taps.
        if (!fragment.resumed) {
            return
        }
        fragment.resumed = false

        AnalyticsLogger.logEvent(fragment.requireContext(), "main_screen_themes_btn")

        AlphaAnimation(1f, 0.6f)
        view.isEnabled = false
        view.postDelayed(TaskRunnable2(5, view), 1000)

        // The preference "mainActivityInterstialads" defaults to true, so the ad path is taken
        // unless the preference is stored as false.
        val showAd: Boolean? = if (fragment.settings != null) {
            ExifUtils.getBooleanPref(AppPrefs.prefs, "mainActivityInterstialads", true)
        } else {
            null
        }
        // With the ad, ThemeScreen is not started here; ActionCallback(6, fragment) is passed to
        // the ad manager.
        if (showAd!!) {
            InterstitialAdManager.getInstance().showAd(fragment.requireActivity(), ActionCallback(6, fragment))
        } else {
            fragment.startActivity(
                    Intent(fragment.activity, ThemeScreen::class.java).putExtra("keyboard", "in")
            )
        }

    }
}
