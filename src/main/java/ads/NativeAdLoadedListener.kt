/*
 * For each ad passed in, fills the manager's single reusable nativeAdView and puts it in the
 * container, hiding the waiting text.
 */
package ads

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.internal.ads.nh

/**
 * Binds a loaded native ad into the manager's ad view and puts it in the container in place of
 * the waiting text.
 */
class NativeAdLoadedListener(
    val manager: NativeAdManager,
    val container: FrameLayout,
    val tvWaitingForAd: TextView
) : nh.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: nh) {
        // Without a prepared ad view, the ad is dropped and the container and waiting text stay as
        // they were.
        val adView = manager.nativeAdView ?: return
        NativeAdManager.populateNativeAdView(manager, nativeAd, false, adView)
        // Clearing first keeps a single child, and detaches the reused adView if an earlier ad had
        // already put it here.
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        tvWaitingForAd.visibility = View.GONE
    }
}
