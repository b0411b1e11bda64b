// Stand-in for the image-cropper library's view: shows an image and cuts out cropRect (whole image by default).
package com.dalrodex.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    enum class RequestSizeOptions { NONE, RESIZE_INSIDE }

    var bitmap: Bitmap? = null
        private set

    /** The part of the image to keep, in image pixels; null keeps the whole image. */
    var cropRect: Rect? = null

    fun setImageUriAsync(uri: Uri) {
        Thread {
            val decoded = if (uri.scheme == "file") BitmapFactory.decodeFile(uri.path)
            else context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            post {
                bitmap = decoded
                cropRect = null
                setImageBitmap(decoded)
            }
        }.start()
    }

    /** The crop, scaled down with its aspect ratio kept to fit reqWidth x reqHeight for RESIZE_INSIDE. */
    fun getCroppedImage(reqWidth: Int, reqHeight: Int, options: RequestSizeOptions): Bitmap? {
        val source = bitmap ?: return null
        val rect = cropRect ?: Rect(0, 0, source.width, source.height)
        val cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
        if (options != RequestSizeOptions.RESIZE_INSIDE || (cropped.width <= reqWidth && cropped.height <= reqHeight)) {
            return cropped
        }
        val scale = minOf(reqWidth.toFloat() / cropped.width, reqHeight.toFloat() / cropped.height)
        return Bitmap.createScaledBitmap(
            cropped, maxOf(1, (cropped.width * scale).toInt()), maxOf(1, (cropped.height * scale).toInt()), true
        )
    }
}
