// Stand-in for Google Mobile Ads' internal debug log (not served): writes to android.util.Log.
package adsutil

import android.util.Log

object Collector {
    @JvmStatic
    fun log(message: String) {
        Log.d("Ads", message)
    }
}
