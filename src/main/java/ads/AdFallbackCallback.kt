/*
 * InterstitialAdListener calls onAdClosed after storing an ad, and onAdFailed after clearing it.
 */
package ads

/**
 * Told when the splash interstitial step ends: loaded and set aside, or failed.
 */
interface AdFallbackCallback {
    fun onAdClosed()
    fun onAdFailed()
}
