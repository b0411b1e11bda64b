package app.picker

import ads.InterstitialAdManager

class GalleryAdCallback internal constructor(
    private val adapter2: GalleryAdapter,
    private val position: Int
) : InterstitialAdManager.OnAdCloseListener {
    /**
     * Delivers the image whether or not the ad was shown. The click count resets to 0 only after a
     * shown ad.
     */
    override fun onAdFinished(shown: Boolean) {
        if (shown) {
            adapter2.settings!!.resetGalleryClickCount(0)
        }
        val gimage = adapter2.imageList[position]
        adapter2.imageLoader.onResult(gimage)
    }
}
