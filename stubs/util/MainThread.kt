// Stand-in for Google Mobile Ads' main thread handler (not served).
package util

import android.os.Handler
import android.os.Looper

object MainThread {
    @JvmStatic
    val handler by lazy { Handler(Looper.getMainLooper()) }
}
