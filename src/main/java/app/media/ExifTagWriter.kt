/*
 * Writes flash tags from a camera capture result into an EXIF builder, and adds a pair of ranges
 * to a collector. writeFlashTag maps the capture's flash state to one number. For any state it
 * does not map, it returns early and writes nothing.
 */
package app.media

import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraCaptureMetaData.FlashState
import androidx.camera.core.impl.CameraCaptureResult
import exif.ExifTags

// CameraX-internal EXIF helpers moved out of ExifUtils; no screen reaches them.
object ExifTagWriter {
    @JvmStatic
    fun writeFlashTag(flashInfo: CameraCaptureResult, tagBuilder: ExifTags.Builder) {
        val flashState = flashInfo.getFlashState()
        // An unknown state writes no flash tag at all.
        if (flashState == FlashState.UNKNOWN) {
            return
        } else {
            // EXIF flash value chosen by the state's position in FlashState
            val flashVal = when(flashState.ordinal) {
                // Reordering FlashState changes these values.
                1 -> 32
                2 -> 0
                3 -> 1
                else -> {
                    // An ordinal other than 1 to 3 is logged, and the call ends with no tags
                    // written.
                    Logger.w(
                        "ExifData",
                        "Unknown flash state: $flashState"
                    )
                    return
                }

            }
            // Both tags are added with this one attributes object, which is read once from the
            // builder.
            val attributes = tagBuilder.attributes
            // Only an odd value adds LightSource "4". For example, 1 gives LightSource "4" plus
            // Flash "1", while 32 gives only Flash "32".
            if ((flashVal and 1) == 1) {
                tagBuilder.addTag("LightSource", 4.toString(), attributes)
            }
            tagBuilder.addTag("Flash", flashVal.toString(), attributes)
        }
    }

    /**
     * Adds toRange(typeLow, boundLow) first and toRange(cdimensionBase, dimensionHigh) second, so
     * the collector receives them in that order.
     */
    @JvmStatic
    fun addPair(typeLow: RangeUtils.RangeType, boundLow: RangeUtils.Bound, collector: Collector, cdimensionBase: RangeUtils.RangeType, dimensionHigh: RangeUtils.Bound) {
        collector.add(RangeUtils.toRange(typeLow, boundLow))
        collector.add(RangeUtils.toRange(cdimensionBase, dimensionHigh))
    }
}
