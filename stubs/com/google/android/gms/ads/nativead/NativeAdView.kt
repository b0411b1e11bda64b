// Stand-in for Google Mobile Ads (not served): NativeAdView, the root of a native ad layout holding its asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.internal.ads.nh

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var advertiserView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var headlineView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    var mediaView: MediaView? = null
    private var ad: nh? = null

    /**
     * Only stores the ad, where the SDK's view tracks its clicks and impressions.
     */
    fun setNativeAd(ad: nh) {
        this.ad = ad
    }
}
