package app.clicks

import ads.AppOpenAdManager
import app.tasks2.AdError
import Y0.FullScreenContentCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import kotlin.jvm.internal.Ref
import android.view.View

class SplashFullScreenCallback(
    private val openAppObjRef: Ref.ObjectRef<AppOpenAdManager?>,
    private val activity: PreSplashActivity
) : FullScreenContentCallback() {
    /**
     * Drops the ad so it is not reused. isAppOpenShowing is left as is, since the ad never showed.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        openAppObjRef.element!!.appOpenAd = null
        activity.binding.adContainer.visibility = View.GONE
        activity.binding.imgSplash.visibility = View.VISIBLE
    }

    override fun onAdDismissedFullScreenContent() {
        openAppObjRef.element!!.appOpenAd = null
        AppOpenAdManager.isAppOpenShowing = false
        activity.binding.adContainer.visibility = View.GONE
        activity.binding.imgSplash.visibility = View.VISIBLE
    }

    /**
     * While the ad is up, isAppOpenShowing is true and openAdAllowed is set false. Dismissal
     * resets only isAppOpenShowing.
     */
    override fun onAdShowedFullScreenContent() {
        AppOpenAdManager.isAppOpenShowing = true
        AppOpenAdManager.openAdAllowed = false
    }
}
