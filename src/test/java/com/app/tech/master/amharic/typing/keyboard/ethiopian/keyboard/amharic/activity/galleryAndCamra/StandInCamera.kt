/*
 * Robolectric shadows that let CameraActivity run CameraX with no camera hardware. Provider
 * replaces the companion's getInstance with an already completed future. BoundProvider returns the
 * one proxied camera for any binding. Capture writes a real PNG to the requested file and reports
 * success on the caller's executor. Torch requests made through the camera's control are appended
 * to torch, which getInstance clears, so each camera activity starts with an empty record.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra

import android.content.Context
import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.awt.image.BufferedImage
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import javax.imageio.ImageIO

/** Stand-in for the camera device (Robolectric has none): CameraX's provider, bound camera and capture. */
object StandInCamera {
    /** Torch states the app asked for, in order. */
    val torch = mutableListOf<Boolean>()

    /**
     * Builds a dynamic proxy for interface T, where every call is answered by answer from the
     * method's name and arguments.
     */
    private inline fun <reified T> stub(noinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java), InvocationHandler { _, method, args ->
            answer(method.name, args)
        }) as T

    /**
     * One shared camera. Every getCameraControl call makes a new control, but all controls write
     * to the same torch list, and the camera info reports a flash unit.
     */
    private val camera: Camera = stub { name, _ ->
        when (name) {
            "getCameraControl" -> stub<CameraControl> { method, args ->
                if (method == "enableTorch") torch.add(args!![0] as Boolean)
                // Every control call returns a future that is already complete, holding null.
                Futures.immediateFuture<Void?>(null)
            }
            "getCameraInfo" -> stub<CameraInfo> { method, _ -> if (method == "hasFlashUnit") true else null }
            else -> null
        }
    }

    /**
     * Named as a string because getInstance lives on the Kotlin companion of
     * ProcessCameraProvider.
     */
    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
    class Provider {
        @Implementation
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> {
            torch.clear()
            // The constructor is reached by reflection and wraps a new
            // LifecycleCameraProviderImpl.
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider::class.java,
                ClassParameter.from(LifecycleCameraProviderImpl::class.java, LifecycleCameraProviderImpl())))
        }
    }

    @Implements(value = ProcessCameraProvider::class, isInAndroidSdk = false)
    class BoundProvider {
        @Implementation
        fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera = camera
    }

    /** The sensor's picture: a 640x480 PNG written where the app asked. */
    @Implements(value = ImageCapture::class, isInAndroidSdk = false)
    class Capture {
        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            // options.file must be set, so only file-based output options work; the picture is a
            // plain 640x480 frame.
            ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", options.file!!)
            // As in CameraX, the callback runs on the given executor and gets the saved file's
            // uri.
            executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file))) }
        }
    }
}
