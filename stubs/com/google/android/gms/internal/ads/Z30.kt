// Stand-in for a Google Mobile Ads internal signal setter (not served): stores the signal in its slot.
package com.google.android.gms.internal.ads

import java.util.concurrent.atomic.AtomicReference

object Z30 {
    @JvmStatic
    fun d(slot: AtomicReference<Any?>, value: Any?) {
        slot.set(value)
    }
}
