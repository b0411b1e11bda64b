/*
 * Shows the loaded splash app open ad. It calls the ad's c with a SplashFullScreenCallback that
 * shares the same manager reference, then calls e with the activity. On close or on any exception
 * it falls back to the splash image and start button.
 */
package app.clicks

import ads.AppOpenAdManager
import ads.AdLoadCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import kotlin.jvm.internal.Ref
import android.view.View

class SplashAdLoadCallback(
    private val openAppObjRef: Ref.ObjectRef<AppOpenAdManager?>,
    private val activity: PreSplashActivity
) : AdLoadCallback {

    override fun showOpenAd() {
        val callback = SplashFullScreenCallback(openAppObjRef, activity)
        // A missing manager or a null appOpenAd throws NullPointerException here, which the first
        // catch turns into the same fallback as a closed ad.
        try {
            openAppObjRef.element!!.appOpenAd!!.c(callback)
            openAppObjRef.element!!.appOpenAd!!.e(activity)
        } catch (ne: NullPointerException) {
            activity.binding.adContainer.visibility = View.GONE
            activity.binding.imgSplash.visibility = View.VISIBLE
            activity.showStartButton()
        } catch (e: Exception) {
            activity.binding.adContainer.visibility = View.GONE
            activity.binding.imgSplash.visibility = View.VISIBLE
            activity.showStartButton()
        }
    }

    override fun onAdClosed() {
        activity.binding.adContainer.visibility = View.GONE
        activity.binding.imgSplash.visibility = View.VISIBLE
        activity.showStartButton()
    }
}
