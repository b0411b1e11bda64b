/*
 * Initialises mobile ads for the splash screen, then reads the stored integer
 * showSplashAppOpenOrInterstialAd to choose a path. A value of 1, also the default when the key is
 * absent, loads a splash interstitial, and 2 loads an app open ad. Any other value, or a null
 * preference helper, skips ads and shows the plain splash with the start button.
 * SplashFallbackCallback and SplashAdLoadCallback apply that same fallback when the interstitial
 * or the app open ad ends or fails.
 */
package app.clicks

import ads.AppOpenAdLoader
import ads.AppOpenAdManager
import ads.InterstitialAdHelper
import ads.InterstitialAdListener
import app.support.AnalyticsLogger
import app.tasks.MobileAds
import ads.MobileAdsInitCallback
import kotlin.jvm.internal.Ref
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.AmharicKeybaordApp
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import android.view.View

class SplashAdLoader(private val activity: PreSplashActivity)
    : MobileAdsInitCallback {

    override fun initAdsAndLoadSplash() {
        MobileAds.initialize(activity)
        val prefHelper = activity.prefHelper
        val ad = if (prefHelper != null) {
            when (prefHelper.getSharedPreferences()!!
                .getInt("showSplashAppOpenOrInterstialAd", 1)) {
                // Interstial Ad
                1 -> {
                    // The interstitial helper is a shared singleton created here on first use; its
                    // context is replaced with this activity on every call.
                    if (InterstitialAdHelper.getInstance() == null) {
                        InterstitialAdHelper.setInstance(InterstitialAdHelper())

                    }
                    val interstitialAdHelper = InterstitialAdHelper.getInstance()!!
                    val fallbackCallback = SplashFallbackCallback(activity)
                    interstitialAdHelper.context = activity
                    // Without a network the load is never attempted and the fallback runs at once.
                    if (AnalyticsLogger.isNetworkAvailable(activity)) {
                        val adUnitId = activity.getString(R.string.splash_interstitail_id)
                        B3.a_2.b(
                            activity,
                            adUnitId,
                            p3.f_2(p3.f_2.a_2()),
                            InterstitialAdListener(interstitialAdHelper, fallbackCallback)
                        )
                    } else {
                        fallbackCallback.onAdFailed()
                    }
                }
                // App Open Ad
                2 -> {
                    val openAppObjRef = Ref.ObjectRef<AppOpenAdManager?>()
                    openAppObjRef.element = AmharicKeybaordApp.openAppObj
                    // Requires AmharicKeybaordApp.openAppObj to be set before this branch runs;
                    // the !! throws otherwise.
                    val openAppObj = openAppObjRef.element!!
                    val splashAdLoadCallback = SplashAdLoadCallback(openAppObjRef, activity)
                    val adRequest = p3.f_2(p3.f_2.a_2())
                    val adUnitId = activity.resources.getString(R.string.open_ad_id)
                    r3.a_2.b(activity, adUnitId, adRequest, AppOpenAdLoader(openAppObj, splashAdLoadCallback))
                }
                else -> {
                    activity.binding.adContainer.visibility = View.GONE
                    activity.binding.imgSplash.visibility = View.VISIBLE
                    activity.showStartButton()
                }
            }
            Unit
        } else {
            null

        }
        // Every branch of the when yields Unit, so this run block fires only when prefHelper was
        // null.
        ad ?: run {
            activity.binding.adContainer.visibility = View.GONE
            activity.binding.imgSplash.visibility = View.VISIBLE
            activity.showStartButton()
        }
    }
}
