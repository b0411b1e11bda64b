// Stand-in for Google Mobile Ads' service registry (not served) that ads/tasks names.
package core

import android.util.Log
import util.AdUtils

object AdsServices {
    @JvmField val adUtils = AdUtils()
    @JvmField val errorReporter = ErrorReporter()

    class ErrorReporter {
        fun i(tag: String, error: Throwable) {
            Log.w("Ads", tag, error)
        }
    }
}
