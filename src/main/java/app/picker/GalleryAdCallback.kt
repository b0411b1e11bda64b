/*
 * After the interstitial closes, resets the gallery click count to 0 if the ad was shown, then
 * always hands the tapped image path to imageLoader.
 */
package app.picker

import ads.InterstitialAdManager

class GalleryAdCallback internal constructor(
    private val adapter: GalleryAdapter,
    private val position: Int
) : InterstitialAdManager.OnAdCloseListener {
    override fun onAdFinished(shown: Boolean) {
        if (shown) {
            adapter.settings!!.resetGalleryClickCount(0)
        }
        val gimage = adapter.imageList[position]
        adapter.imageLoader.onResult(gimage)
    }
}
