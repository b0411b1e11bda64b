// Stand-in for Google Mobile Ads' internal video counters (not served).
package com.google.android.gms.internal.ads

import java.util.concurrent.atomic.AtomicInteger

object Pk {
    @JvmField
    val v = AtomicInteger()

    @JvmField
    val w = AtomicInteger()
}
