// Stand-ins for ProcessCameraProvider's initialisation internals (private in the served camera-lifecycle) that app/util/SplashNavigator names.
package provider

import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.util.CameraHost
import com.google.common.util.concurrent.ListenableFuture

class CameraProviderState {
    val lock = Any()
    var pendingFuture: ListenableFuture<Void> = Futures.immediateFuture(null)
}

class CameraInitFunction(val host: CameraHost?) : AsyncFunction<Void, Void> {
    /**
     * Hands its input straight back as an already-finished future, so this stub does no camera
     * setup, unlike ProcessCameraProvider, whose initialisation sets up CameraX.
     */
    override fun apply(input: Void?): ListenableFuture<Void> = Futures.immediateFuture(input)
}

class CameraInitCallback(val host: CameraHost?, val completer: CallbackToFutureAdapter.Completer<Any?>) : FutureCallback<Void> {
    override fun onSuccess(result: Void?) { completer.set(null) }
    override fun onFailure(t: Throwable) { completer.setException(t) }
}
