// Stand-in for the image-cropper library's view: shows an image with the crop frame over it, sets cropRect by a
// drag and cuts it out (whole image by default).
package com.dalrodex.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * A plain image view drawing its own frame here; the library's view holds an image view and a crop
 * overlay with handles.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Only NONE and RESIZE_INSIDE here; the library also offers SAMPLING, RESIZE_FIT and
     * RESIZE_EXACT.
     */
    enum class RequestSizeOptions { NONE, RESIZE_INSIDE }

    var bitmap: Bitmap? = null
        private set

    /** The part of the image to keep, in image pixels; null keeps the whole image. */
    var cropRect: Rect? = null

    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }
    private var dragStart: FloatArray? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        val frame = RectF(cropRect ?: Rect(0, 0, source.width, source.height))
        imageMatrix.mapRect(frame)
        frame.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.drawRect(frame, framePaint)
    }

    /** A drag sets the crop to the rectangle between where it started and where it is, in image pixels. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val source = bitmap ?: return false
        val point = floatArrayOf(event.x - paddingLeft, event.y - paddingTop)
        Matrix().also { imageMatrix.invert(it) }.mapPoints(point)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            dragStart = point
        } else {
            val start = dragStart ?: return false
            val rect = Rect(
                minOf(start[0], point[0]).toInt(), minOf(start[1], point[1]).toInt(),
                maxOf(start[0], point[0]).toInt(), maxOf(start[1], point[1]).toInt()
            )
            if (rect.intersect(0, 0, source.width, source.height) && !rect.isEmpty) cropRect = rect
            invalidate()
        }
        return true
    }

    fun setImageUriAsync(uri: Uri) {
        Thread {
            // Decodes at full size without EXIF rotation here, where the library samples the image
            // down and turns it upright.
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
