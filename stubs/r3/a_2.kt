// Stand-in for Google Mobile Ads (not served): AppOpenAd; b loads and always fails with no fill.
package r3

import android.app.Activity
import android.content.Context

abstract class a_2 {
    abstract fun c(callback: Y0.d_2)
    abstract fun e(activity: Activity)

    abstract class a_3 {
        open fun d(loadAdError: p3.k_2) {}
        open fun e(ad: Any) {}
    }

    companion object {
        @JvmStatic
        fun b(context: Context, adUnitId: String, request: p3.f_2, callback: a_3) {
            p3.k_2.noFill { callback.d(it) }
        }
    }
}
