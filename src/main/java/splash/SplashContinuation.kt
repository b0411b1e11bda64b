/*
 * Each proceed call builds a fresh SplashAdLoader for the pre-splash activity and starts ad setup
 * and the splash load.
 */
package splash

import app.clicks.SplashAdLoader
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

/** Goes on once the consent step is over: the splash ad step, whose end shows the start button. */
class SplashContinuation(private val activity: PreSplashActivity) {
    fun proceed() = SplashAdLoader(activity).initAdsAndLoadSplash()
}
