/*
 * Handles a tap on a gallery image: it logs the tap, disables the cell, and then either shows an
 * interstitial first or passes the image path straight to the adapter's imageLoader.
 */
package app.picker

import ads.InterstitialAdManager
import android.view.View
import android.view.animation.AlphaAnimation
import app.callbacks.TaskRunnable2
import app.media.ExifUtils
import app.prefs.AppPrefs
import app.support.AnalyticsLogger

class GalleryItemClickListener internal constructor(
    private val imageAdapter: GalleryAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = imageAdapter.context
        AnalyticsLogger.logEvent(context, "gallery_adapter_item_click_btn")
        val clickAnim = AlphaAnimation(1.0f, 0.6f)
        view.isEnabled = false
        // A TaskRunnable2 for the disabled view is posted to run one second later.
        view.postDelayed(TaskRunnable2(5, view), 1000)
        val settings = imageAdapter.settings
        val showAd = if (settings != null) {
            // galleryClick, which defaults to true, chooses the ad path. In that case the path
            // reaches imageLoader only through GalleryAdCallback, once the ad finishes.
            ExifUtils.getBooleanPref(AppPrefs.prefs, "galleryClick", true)
        } else {
            null
        }
        if (showAd!!) {
            val adManager = InterstitialAdManager.getInstance()
            val galleryAdCallback = GalleryAdCallback(imageAdapter, position)
            adManager.showAd(context, galleryAdCallback)
        } else {
            val gimage = imageAdapter.imageList[position]
            imageAdapter.imageLoader.onResult(gimage)
        }
    }
}
