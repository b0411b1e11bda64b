/*
 * Returns the splash screen to its no-ad state, with the container hidden, the splash image shown
 * and the start button revealed. This happens both when the interstitial is closed and when it
 * fails or is skipped for lack of network.
 */
package app.clicks

import ads.AdFallbackCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import android.view.View

class SplashFallbackCallback(private val activity: PreSplashActivity) : AdFallbackCallback {
    override fun onAdClosed() {
        activity.binding.adContainer.visibility = View.GONE
        activity.binding.imgSplash.visibility = View.VISIBLE
        activity.showStartButton()
    }

    override fun onAdFailed() {
        activity.binding.adContainer.visibility = View.GONE
        activity.binding.imgSplash.visibility = View.VISIBLE
        activity.showStartButton()
    }
}
