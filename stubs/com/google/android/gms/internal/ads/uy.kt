// Stand-in for the ExoPlayer listener set that Google Mobile Ads carries (not served): queued events go out on flush.
package com.google.android.gms.internal.ads

class uy {
    private val queued = ArrayList<Pair<Int, Any>>()

    fun c(eventFlag: Int, event: Any) {
        queued.add(eventFlag to event)
    }

    fun b() {
        // Queued events are dropped here without reaching any listener, whereas ExoPlayer's
        // listener set hands each queued event to its listeners on flush.
        queued.clear()
    }
}
