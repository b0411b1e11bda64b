// Stand-in for Google Mobile Ads (not served): LoadAdError; the stand-in loads answer with "no fill".
package p3

import android.os.Handler
import android.os.Looper

class k_2(code: Int, message: String) : b_2(code, message) {
    companion object {
        /** Delivers a no-fill failure later on the main thread, as a real load would. */
        fun noFill(deliver: (k_2) -> Unit) {
            Handler(Looper.getMainLooper()).post { deliver(k_2(3, "No fill.")) }
        }
    }
}
