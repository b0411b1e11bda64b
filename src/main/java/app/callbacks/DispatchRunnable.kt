/*
 * Runs one of several unrelated jobs chosen by taskId and casts payload to the type that job
 * expects, so an id paired with the wrong payload type throws ClassCastException. The jobs include
 * releasing a camera surface, redrawing a drawable, switching screens and checking during
 * onboarding whether the app's keyboard is the default input method. Id 1 and any id outside 0 and
 * 2 to 7 fall through to the FirebaseMessaging branch.
 */
package app.callbacks

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.camera.core.impl.DeferrableSurface
import app.image.theme.ThemeImageFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import drawables.AnimatedDrawable

class DispatchRunnable(private val taskId: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val controller = payload as PreviewController
                controller.notifyFinished(controller)
            }
            // Each run drops exactly one use of the surface, so it should pair with one earlier
            // use-count increment.
            2 -> (payload as DeferrableSurface).decrementUseCount()
            3 -> {
                val animatedDrawable = payload as AnimatedDrawable
                val callback = animatedDrawable.callback
                // A drawable with no callback is not attached to a view, so there is nothing to
                // invalidate.
                if (callback != null) {
                    callback.invalidateDrawable(animatedDrawable)
                }
            }
            4 -> {
                val onboardingScreen = payload as OnboardingScreen
                val defaultInputMethod = Settings.Secure.getString(
                    onboardingScreen.contentResolver,
                    "default_input_method"
                )
                // A missing setting becomes an empty string, which can never equal the keyboard
                // component, so the onboarding step stays as it is.
                val componentName = ComponentName.unflattenFromString(defaultInputMethod ?: "")
                val keyboardComponent = ComponentName(
                    onboardingScreen,
                    "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
                )
                Log.d("TAG", "isInputMethodEnabled: " + keyboardComponent + " \n" + componentName)
                // ComponentName equality compares package and class. This holds only when the
                // default input method is exactly TechAmharicKeyboardService in this app's
                // package; then the continue button is unlocked and the screen moves to step 3.
                if (keyboardComponent == componentName) {
                    val binding = checkNotNull(onboardingScreen.binding)
                    binding.continueButton.isEnabled = true
                    binding.continueButton.isClickable = true
                    onboardingScreen.showThirdStepUi()
                    onboardingScreen.state = 3
                }
                // The menu is refreshed 3000 ms later whether or not the keyboard matched; this
                // job does not post itself again.
                Handler(Looper.getMainLooper()).postDelayed(onboardingScreen::invalidateMenu, 3000L)
            }
            5 -> {
                val themeScreen = payload as ThemeScreen
                // SettingScreen gets the extra keyboard="out". ThemeScreen finishes only after the
                // launch, so it leaves the back stack.
                val intent = Intent(themeScreen, SettingScreen::class.java).putExtra("keyboard", "out")
                themeScreen.startActivity(intent)
                themeScreen.finish()
            }
            6 -> {
                val themeImageFragment = payload as ThemeImageFragment
                themeImageFragment.initThemes()
            }
            7 -> {
                val settleRunnable = payload as SideSheetBehavior.d_2
                // Branch order matters here. The call on the settle runnable happens only when D
                // is non-null and g() returns true; otherwise x runs only when C equals 2, and in
                // every other case nothing more happens.
                settleRunnable.b = false
                val sheetBehavior = settleRunnable.`this$0`
                val dragHelper = sheetBehavior.D
                if (dragHelper != null && dragHelper.g()) {
                    settleRunnable.a(settleRunnable.a)
                } else if (sheetBehavior.C == 2) {
                    sheetBehavior.x(settleRunnable.a)
                }
            }
            else -> FirebaseMessaging.i(payload as FirebaseMessaging)
        }
    }

}
