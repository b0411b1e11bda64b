/*
 * Keeps the global AppOpenAdManager flags in step with the splash app open ad and restores the
 * plain splash when it ends. Both c and b clear the shared manager's appOpenAd and show the start
 * button, but only b resets isAppOpenShowing. e sets isAppOpenShowing and turns openAdAllowed off.
 */
package app.clicks

import ads.AppOpenAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import kotlin.jvm.internal.Ref
import android.view.View

class SplashFullScreenCallback(
    private val openAppObjRef: Ref.ObjectRef<AppOpenAdManager?>,
    private val activity: PreSplashActivity
) : Y0.d_2() {
    override fun c(adError: p3.b_2) {
        openAppObjRef.element!!.appOpenAd = null
        activity.binding.adContainer.visibility = View.GONE
        activity.binding.imgSplash.visibility = View.VISIBLE
        activity.showStartButton()
    }

    override fun b() {
        openAppObjRef.element!!.appOpenAd = null
        AppOpenAdManager.isAppOpenShowing = false
        activity.binding.adContainer.visibility = View.GONE
        activity.binding.imgSplash.visibility = View.VISIBLE
        activity.showStartButton()
    }

    override fun e() {
        AppOpenAdManager.isAppOpenShowing = true
        AppOpenAdManager.openAdAllowed = false
    }
}
