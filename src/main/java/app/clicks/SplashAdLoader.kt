package app.clicks

import ads.AppOpenAdLoader
import ads.AppOpenAdManager
import ads.InterstitialAdHelper
import ads.InterstitialAdListener
import app.support.NetworkUtils
import B3.InterstitialAd
import app.tasks2.AdRequest
import app.tasks2.MobileAds
import r3.AppOpenAd
import a5.MobileAdsInitCallback
import kotlin.jvm.internal.Ref
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.AmharicKeybaordApp
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import android.view.View

class SplashAdLoader(private val activity: PreSplashActivity)
    : MobileAdsInitCallback {

    /**
     * Picks the splash ad from the stored int. 1, also used when the key is absent, loads an
     * interstitial. 2 loads an app-open ad. Any other value shows the splash image with no ad.
     */
    override fun initAdsAndLoadSplash() {
        MobileAds.initialize(activity)
        val prefHelper = activity.prefHelper
        val ad = if (prefHelper != null) {
            when (prefHelper.getSharedPreferences()!!
                .getInt("showSplashAppOpenOrInterstialAd", 1)) {
                // Interstial Ad
                1 -> {
                    // Creates the shared helper only when none is set yet, so an existing instance
                    // is reused.
                    if (InterstitialAdHelper.getInstance() == null) {
                        InterstitialAdHelper.setInstance(InterstitialAdHelper())

                    }
                    val interstitialAdHelper = InterstitialAdHelper.getInstance()!!
                    val fallbackCallback = SplashFallbackCallback(activity)
                    interstitialAdHelper.activity = activity
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        val adUnitId = activity.getString(2131951990)
                        InterstitialAd.load(
                            activity,
                            adUnitId,
                            AdRequest.Builder().build(),
                            InterstitialAdListener(interstitialAdHelper, fallbackCallback)
                        )
                    } else {
                        // Offline, no load is attempted, and the splash image is shown straight
                        // away.
                        fallbackCallback.onAdFailed()
                    }
                }
                // App Open Ad
                2 -> {
                    // The ObjectRef lets the callbacks below see the same manager reference. The
                    // !! below throws if AmharicKeybaordApp.openAppObj is null.
                    val openAppObjRef = Ref.ObjectRef<AppOpenAdManager?>()
                    openAppObjRef.element = AmharicKeybaordApp.openAppObj
                    val openAppObj = openAppObjRef.element!!
                    val splashAdLoadCallback = SplashAdLoadCallback(openAppObjRef, activity)
                    val adRequest = AdRequest.Builder().build()
                    val adUnitId = activity.resources.getString(R.string.app_open_ad_id)
                    AppOpenAd.load(activity, adUnitId, adRequest, AppOpenAdLoader(openAppObj, splashAdLoadCallback))
                }
                else -> {
                    activity.binding.adContainer.visibility = View.GONE
                    activity.binding.imgSplash.visibility = View.VISIBLE
                }
            }
            Unit
        } else {
            null

        }
        // Every branch of the when yields Unit, so this block runs only when prefHelper is null.
        ad ?: run {
            activity.binding.adContainer.visibility = View.GONE
            activity.binding.imgSplash.visibility = View.VISIBLE
        }
    }
}
