package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager

import app.prefs.AppPrefs

import ads.InterstitialAdManager

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.Splash

/**
 * onAdFinished expects a View and a Splash; a mismatch throws ClassCastException.
 */
class SplashNavigator(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
) : InterstitialAdManager.OnAdCloseListener {
    /**
     * After the ad closes, routing depends on the keyboard state. If this package's keyboard is
     * the default, stage 0 is set and the user moves on; otherwise stage 5 is set and the user
     * goes to onboarding.
     */
    override fun onAdFinished(userWatchedAd: Boolean) {
        val btn = payload as View
        val splash = owner as Splash

        AlphaAnimation(1.0f, 0.6f)


            // Disabling at once ignores taps for 3000 ms, until the delayed post re-enables the
            // button.
            btn.isEnabled = false

// Re-enable button after 3 seconds

        btn.postDelayed({ btn.isEnabled = true }, 3000)
        if (userWatchedAd) {
            // The bare !! only asserts that myPrefHelper is set; the stage itself is written
            // through AppPrefs.
            splash.myPrefHelper!!
            AppPrefs.setStage(0)
        }
        val imm =
            splash.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Membership is a substring search of the list's string form for this package name.
        if (imm.enabledInputMethodList.toString()
                .contains(splash.packageName)) {
            val defaultImeStr: String? =
                Settings.Secure.getString(
                    splash.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
                )
            // Throws NullPointerException when no default input method is set.
            val defaultIme: ComponentName? = ComponentName.unflattenFromString(
                defaultImeStr!!)

            // A ComponentName built from splash uses its package name, so only this package's
            // keyboard service matches.
            if (defaultIme == ComponentName(
                    splash,
                    "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic" +
                            ".keyboardCode.service.TechAmharicKeyboardService")) {
                splash.myPrefHelper!!
                AppPrefs.setStage(0)
                // First run goes to LanguageScreen, otherwise MainActivity. finish keeps the
                // splash off the back stack.
                if (splash.isFirstTime()) {
                    val intent = Intent(splash, LanguageScreen::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    splash.startActivity(intent)
                    splash.finish()
                } else {
                    val intent = Intent(splash, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    splash.startActivity(intent)
                    splash.finish()
                }
            } else {
                // Enabled but not default: stage 5 and onboarding, tagged as coming from the
                // splash.
                splash.myPrefHelper!!
                AppPrefs.setStage(5)
                val intent =
                    Intent(
                        splash,
                        OnboardingScreen::class.java
                    )
                intent.putExtra("screenPosition", "splash")
                splash.startActivity(intent)
                splash.finish()
            }
        } else {
            // A keyboard that is not enabled at all takes the same onboarding route.
            splash.myPrefHelper!!
            AppPrefs.setStage(5)
            val intent = Intent(splash, OnboardingScreen::class.java)
            intent.putExtra("screenPosition", "splash")
            splash.startActivity(intent)
            splash.finish()
        }
    }
}
