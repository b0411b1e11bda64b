// Stand-in for Google Mobile Ads (not served): InterstitialAd; b loads and always fails with no fill.
package B3

import android.app.Activity
import android.content.Context

abstract class a_2 {
    abstract fun c(callback: Y0.d_2)
    abstract fun e(activity: Activity)

    companion object {
        @JvmStatic
        fun b(context: Context, adUnitId: String, request: p3.f_2, callback: b_2) {
            p3.k_2.noFill { callback.d(it) }
        }
    }
}
