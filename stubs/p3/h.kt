// Stand-in for Google Mobile Ads (not served): AdView; every load fails with no fill.
package p3

import android.content.Context
import android.widget.FrameLayout

class h(context: Context) : FrameLayout(context) {
    /**
     * Unlike AdView, a second assignment doesn't throw.
     */
    var adUnitId: String? = null
    var adSize: g_2? = null
    private var adListener: d_2? = null

    fun setAdListener(listener: d_2) {
        adListener = listener
    }

    fun a(request: f_2) {
        k_2.noFill { adListener?.b(it) }
    }
}
