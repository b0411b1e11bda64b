// Stand-in for Google Mobile Ads (not served): AdLoader for native ads; every load fails with no fill.
package p3

import android.content.Context
import com.google.android.gms.internal.ads.nh

class e_2(private val adListener: d_2?) {
    fun a(request: f_2) {
        k_2.noFill { adListener?.b(it) }
    }

    class a_2(context: Context, adUnitId: String) {
        private var adListener: d_2? = null

        /**
         * Ignores the listener, which the real forNativeAd registers.
         */
        fun b(listener: nh.OnNativeAdLoadedListener): a_2 = this

        fun c(listener: d_2): a_2 {
            adListener = listener
            return this
        }

        fun a(): e_2 = e_2(adListener)
    }
}
