/*
 * Handles the home screen's typing-test button. It shows the keyboard picker, after asking
 * MainActivity to check focus, whenever the system default input method is not this app's keyboard
 * service. Otherwise, a tap accepted while fragment.resumed is true clears it, logs an event and
 * sets MainActivity.runningActivity. It then disables the button for one second and either shows
 * an interstitial with ActivityCallback or starts TypingTestKeyboardActivity directly.
 */
package app.home

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import app.callbacks.ActivityCallback
import app.callbacks.TaskRunnable2
import app.prefs.AppPrefs
import app.media.ExifUtils
import app.support.AnalyticsLogger
import ads.InterstitialAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity

class TypingTestClickListener(
        val fragment: HomeFragment,
        val view: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = fragment.requireContext()
        // The secure setting is a flattened package/class string; if it cannot be parsed, current
        // is null and the picker branch is taken.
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

        // The picker branch above runs on every tap, while the steps below run once per true value
        // of resumed.
        if (!fragment.resumed) {
            return
        }
        fragment.resumed = false

        AnalyticsLogger.logEvent(fragment.requireContext(), "main_screen_TypingTestKeyboard_btn")

        // runningActivity is set before the ad decision, so it is already true while an
        // interstitial is on screen.
        MainActivity.runningActivity = true
        AlphaAnimation(1f, 0.6f)
        view.isEnabled = false
        view.postDelayed(TaskRunnable2(5, view), 1000)
        // The preference "mainActivityInterstialads" counts as true when it is missing.
        val showAd: Boolean? = if (fragment.settings != null) {
            ExifUtils.getBooleanPref(AppPrefs.prefs, "mainActivityInterstialads", true)
        } else {
            null
        }
        if (showAd!!) {
            InterstitialAdManager.getInstance().showAd(fragment.requireActivity(), ActivityCallback(fragment))
        } else {
            MainActivity.runningActivity = true
            fragment.startActivity(
                    Intent(fragment.activity, TypingTestKeyboardActivity::class.java)
            )
        }
    }
}
