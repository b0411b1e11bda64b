/*
 * Stores semaphore waiters in a fixed array of segmentSize slots. Cancelling the waiter at an
 * index overwrites that slot with CANCELLED and then reports the cleaned slot to the base segment.
 */
package semaphore

import kotlin.coroutines.CoroutineContext
import segments.SegmentBase

import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : SegmentBase<SemaphoreSegment>(id, prev, pointers) {
    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray(SemaphoreConstants.segmentSize)

    override fun slotCount(): Int = SemaphoreConstants.segmentSize

    override fun onCancellation(index: Int, context: CoroutineContext) {
        slots.set(index, SemaphoreConstants.CANCELLED)
        onSlotCleaned()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
