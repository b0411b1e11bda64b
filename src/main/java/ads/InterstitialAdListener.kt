/*
 * Stores the outcome in helper.interstitialAd before notifying the callback, so the callback
 * always finds the field already set or cleared.
 */
package ads


/**
 * Load callback of the splash interstitial: a loaded ad is held by the helper, with the helper's
 * full-screen callbacks attached, for the start button to show.
 */
class InterstitialAdListener(val helper: InterstitialAdHelper, val callback: AdFallbackCallback) : B3.b_2() {
    override fun d(loadAdError: p3.k_2) {
        helper.interstitialAd = null
        callback.onAdFailed()
    }

    override fun e(ad: Any) {
        helper.interstitialAd = ad as B3.a_2
        // helper.adListener is passed to c before the callback runs, so the ad is never handed on
        // without it.
        helper.interstitialAd!!.c(helper.adListener)
        callback.onAdClosed()
    }
}
