/*
 * CameraX save callback. On success it opens ImageCopper with the saved file's path and position
 * 0, then finishes the camera screen so Back skips it. On error it only prints the stack trace and
 * the camera stays open.
 */
package app.camera.callbacks

import android.content.Intent
import android.util.Log
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageCapture as ImageCaptureHelper
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.CameraActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import java.io.File

class ImageSaveCallback(val outputFile: File, val activity: CameraActivity) :
    ImageCaptureHelper.OnImageSavedCallback {
    override fun onImageSaved(results: ImageCaptureHelper.OutputFileResults) {
        // The path comes from the file given here, not from results, so it must be the capture's
        // output file.
        val path = outputFile.absolutePath
        activity.startActivity(
            Intent(activity, ImageCopper::class.java)
                .putExtra("imagePath", path)
                .putExtra("position", 0)
        )
        activity.finish()
        Log.d("TAG", "onImageSaved: ddd $path")
    }

    override fun onError(exception: ImageCaptureException) {
        exception.printStackTrace()
    }
}
