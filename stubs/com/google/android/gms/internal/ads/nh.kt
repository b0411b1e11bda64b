// Stand-in for Google Mobile Ads (not served): NativeAd; the stand-in never delivers one.
package com.google.android.gms.internal.ads

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.MediaView

abstract class nh {
    abstract val c: Image?
    abstract fun a(): String?
    abstract fun b(): String?
    abstract fun e(): String?
    abstract fun f(): String?
    abstract fun g(): MediaView.MediaContent?
    abstract fun h(): String?
    abstract fun i(): Double?
    abstract fun j(): String?

    abstract class Image {
        abstract val b: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: nh)
    }
}
