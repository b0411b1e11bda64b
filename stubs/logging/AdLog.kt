// Stand-in for Google Mobile Ads' client log (not served) that ads/tasks names.
package logging

import android.util.Log

object AdLog {
    @JvmStatic
    fun logFailure(message: String, error: Throwable) {
        Log.w("Ads", message, error)
    }
}
