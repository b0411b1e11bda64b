// Stand-ins for CameraX's initialisation internals (private in the served camera-core) that app/util/SplashNavigator names.
package app.util

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class CameraHost { val cameraExecutor: Executor = Executor { it.run() } }

class CameraInitTask(
    val host: CameraHost,
    val context: Context?,
    val executor: Executor,
    val completer: CallbackToFutureAdapter.Completer<Any?>,
    val startTime: Long
) : Runnable {
    override fun run() { completer.set(null) }
}

object SurfaceOutputRequest { val counter = AtomicInteger() }
