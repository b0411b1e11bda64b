/*
 * Holds segment size and spin limits read from system properties, plus the marker objects that
 * semaphore segment slots hold to record their state.
 */
package semaphore

import markers.Marker
import sysprops.SystemProps

object SemaphoreConstants {
    @JvmField
    val maxSpinCycles = SystemProps.readInt("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12)

    @JvmField
    val PERMIT = Marker(15, "PERMIT")

    @JvmField
    val TAKEN = Marker(15, "TAKEN")

    @JvmField
    val BROKEN = Marker(15, "BROKEN")

    @JvmField
    val CANCELLED = Marker(15, "CANCELLED")

    @JvmField
    val segmentSize = SystemProps.readInt("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12)
}
