// Stand-in for kotlinx.coroutines' internal Segment (not visible outside the library) that semaphore/ names.
package segments

import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicInteger

abstract class SegmentBase<S : SegmentBase<S>>(@JvmField val id: Long, @JvmField var prev: S?, pointers: Int) {
    /** Cleaned slots in the low 16 bits, pointers to this segment above them. */
    @JvmField val cleanedAndPointers = AtomicInteger(pointers shl 16)

    abstract fun slotCount(): Int

    abstract fun onCancellation(index: Int, context: CoroutineContext)

    /**
     * Unlike kotlinx, a fully cleaned segment is never removed.
     */
    fun onSlotCleaned() {
        cleanedAndPointers.incrementAndGet()
    }
}
