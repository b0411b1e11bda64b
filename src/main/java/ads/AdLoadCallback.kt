/*
 * AppOpenAdLoader calls showOpenAd after storing an ad, and onAdClosed after clearing it.
 */
package ads

/**
 * Told when the splash app-open ad is ready to show, or when there is none and the splash goes on.
 */
interface AdLoadCallback {
    fun showOpenAd()
    fun onAdClosed()
}
