// Stand-in for the CameraX logger under the name the code uses; writes to android.util.Log.
package app.util

import android.util.Log

object DebugLogger {
    fun debug(tag: String, message: String) { Log.d(tag, message) }
    fun log(tag: String, message: String) { Log.w(tag, message) }
}
