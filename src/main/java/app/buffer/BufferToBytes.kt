/*
 * Turns a GIF drawable's byte buffer into a byte-array resource for the image loader, reusing the
 * buffer's backing array when it spans the whole buffer and copying otherwise. The same object
 * also supplies a flag value, and its kind picks which flag is read.
 */
package app.buffer

import com.bumptech.glide.load.Options

import com.bumptech.glide.load.engine.Resource

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

import com.bumptech.glide.load.resource.gif.GifDrawable

import bytes.ByteBufferUtils

import com.bumptech.glide.load.resource.bytes.BytesResource

import com.google.android.gms.internal.measurement.ClientFlagSource
import com.google.android.gms.internal.measurement.ClientFlags
import com.google.android.gms.internal.measurement.ConfigFlagSource
import com.google.android.gms.internal.measurement.ConfigFlags
import com.google.android.gms.internal.measurement.CoreFlagSource
import com.google.android.gms.internal.measurement.CoreFlags
import com.google.android.gms.internal.measurement.ServiceFlagSource
import com.google.android.gms.internal.measurement.ServiceFlags
import com.google.android.gms.internal.measurement.SessionFlagSource
import com.google.android.gms.internal.measurement.SessionFlags

import java.nio.Buffer

import flags.FlagSupplier

class BufferToBytes(val kind: Int) : ResourceTranscoder<GifDrawable, ByteArray>, FlagSupplier {
    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray> {
        val buffer = (resource.get() as GifDrawable).buffer

        // A slice is only made for writable, array-backed buffers; read-only or direct buffers
        // leave it null and always take the copy path.
        val slice = if (!buffer.isReadOnly && buffer.hasArray()) {
            ByteBufferUtils.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }

        // The backing array is used as is only when it covers the whole buffer
        val array: ByteArray = if (slice != null && slice.offset == 0 && slice.limit == slice.data.size) {
            // With offset 0 and a limit of 1024 on a 1024-byte array, the result shares that array
            // with the drawable, so no bytes are copied.
            buffer.array()
        } else {
            // The read-only view has its own position, so rewinding it below leaves the drawable's
            // buffer position as it was.
            val buffer2 = buffer.asReadOnlyBuffer()
            ByteArray(buffer2.limit()).apply {
                (buffer2 as Buffer).position(0)
                // Fills the whole new array, from index 0 up to the limit.
                buffer2.get(this)
            }
        }
        return BytesResource(array)
    }

    /**
     * Kinds 4 to 10 each read one named setting; any other kind, 0 included, returns limitSetting
     * as an Int.
     */
    override fun supply(): Any = when (kind) {
        4 -> (ServiceFlagSource.supplier.get() as ServiceFlags).serviceSetting()
        5 -> (ClientFlagSource.supplier.get() as ClientFlags).clientSetting()
        6 -> (CoreFlagSource.supplier.get() as CoreFlags).baseSetting()
        7 -> (SessionFlagSource.supplier.get() as SessionFlags).sessionSetting()
        8 -> (CoreFlagSource.supplier.get() as CoreFlags).extraSetting()
        9 -> (CoreFlagSource.supplier.get() as CoreFlags).fallbackSetting()
        10 -> (ConfigFlagSource.supplier.get() as ConfigFlags).configSetting()
        else -> (CoreFlagSource.supplier.get() as CoreFlags).limitSetting().toInt()
    }
}
