// Stand-in for Google Mobile Ads' internal scheduler (not served).
package com.google.android.gms.internal.ads

import java.util.concurrent.ScheduledThreadPoolExecutor

object mk {
    @JvmField
    val d = ScheduledThreadPoolExecutor(1)
}
