package splash

import android.view.View
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

/** Goes on once the consent step is over: the loading animation gives way to the start button. */
class SplashContinuation(private val activity: PreSplashActivity) {
    fun proceed() {
        activity.binding.loadingAnimation.visibility = View.GONE
        activity.binding.startButton.visibility = View.VISIBLE
    }
}
