// Stand-in for Google Mobile Ads' client log (not served): writes to android.util.Log.
package client

import android.util.Log

object ClientLog {
    @JvmStatic
    fun logException(message: String, e: Throwable) {
        Log.w("Ads", message, e)
    }

    @JvmStatic
    fun logMessage(message: String) {
        Log.w("Ads", message)
    }
}
