// Stand-in: camera-core 1.5.3's public jar has no such members: CameraX's camera executor, its init
// lambdas (lambda$initAndRetryRecursively$*) and the surface counter are private there. Named by
// app/util/SplashNavigator.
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
    startTime: Long
) : Runnable {
    /**
     * Completes at once; CameraX's init builds its camera factory first and retries on failure.
     */
    override fun run() { completer.set(null) }
}

object SurfaceOutputRequest { val counter = AtomicInteger() }
