// Stand-in for Google Mobile Ads' UI thread handler (not served).
package client

import android.os.Handler
import android.os.Looper

object UiThread {
    @JvmStatic
    val handler by lazy { Handler(Looper.getMainLooper()) }
}
