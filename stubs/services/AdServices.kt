// Stand-in for Google Mobile Ads' internal service registry (not served): errors are only logged.
package services

import android.util.Log
import com.google.android.gms.internal.ads.ol

class AdServices {
    val exceptionReporter = ExceptionReporter()
    val preloadRegistry = ol()

    class ExceptionReporter {
        fun report(where: String, e: Throwable) {
            Log.w("Ads", where, e)
        }
    }

    companion object {
        @JvmField
        val instance = AdServices()
    }
}
