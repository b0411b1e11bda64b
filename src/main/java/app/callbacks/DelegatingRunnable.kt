/*
 * Runs one of six actions picked by the integer kind, casting target and argument to the types
 * that action needs. Kind 0 removes a callback from the a and b members of r_2's x, and kind 1
 * releases a Surface together with a SurfaceTexture. Kinds 2 to 4 forward the argument to a single
 * call on the target. Kind 5 finishes CameraX setup for CameraActivity once the provider future is
 * done, and any other kind hands both objects to FirebaseMessaging.f. The casts are unchecked, so
 * a target or argument of the wrong type for its kind throws ClassCastException.
 */
package app.callbacks

import android.graphics.SurfaceTexture
import android.view.Surface
import android.widget.Toast

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.CameraActivity
import com.google.firebase.messaging.FirebaseMessaging

import app.callbacks.r_2

import java.util.concurrent.Future

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

/**
 * Runnable whose work is chosen by [kind], acting on [target] with [argument].
 */
class DelegatingRunnable(val target: Any, val kind: Int, val argument: Any):Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                val camera = target as r_2
                val callback = argument as E.g_2
                val callbacks = camera.x
                callbacks.a.remove(callback)
                callbacks.b.remove(callback)
            }
            1 -> {
                var surface: Surface = (target as Surface)
                var surfaceTexture: SurfaceTexture = (argument as SurfaceTexture)
                // Both objects are released here, the Surface first and then the SurfaceTexture,
                // so neither may be used once this kind has run.
                surface.release()
                surfaceTexture.release()
            }
            2 ->
                (argument as E.N_2.a_2).a((target as B.b_2) )
            3 -> (target as D.J_2).e.remove(argument as D.B_2)
            4 -> (target as E.S_2).a.j(argument as E.S_2.a_2)
            5 ->
            {
                var future: Future<*> = (target as ListenableFuture<*>)
                val activity = argument as CameraActivity
                try {
                    // get() blocks until the future completes. Any failure, including an
                    // ExecutionException, leaves the camera unbound and is reported to the user.
                    var cameraProvider = (future.get() as ProcessCameraProvider)
                    val previewBuilder = Preview.Builder()
                    var preview = previewBuilder.build()
                    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    // binding!! throws NullPointerException when the activity has no binding; the
                    // catch below turns that into the camera-unavailable toast as well.
                    val binding = activity.binding!!
                    preview.setSurfaceProvider(binding.stuffView.surfaceProvider)
                    // The first bind attaches only the preview to the back camera, and its Camera
                    // result is what activity.camera keeps.
                    activity.camera =
                        cameraProvider.bindToLifecycle(
                            activity,
                            cameraSelector, preview
                        )

                    activity.imageCapture =
                        ImageCapture.Builder()
                            .build()

                        // Clearing all use cases and binding again with imageCapture added lets
                        // preview and still capture share the back camera; activity.camera still
                        // holds the Camera from the earlier preview-only bind.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(activity, cameraSelector, preview, activity.imageCapture!!)

                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, R.string.theme_camera_unavailable, Toast.LENGTH_LONG).show()
                }
            }
            else -> FirebaseMessaging.f(target as FirebaseMessaging,argument as o4.i_2)
        }
    }
}
