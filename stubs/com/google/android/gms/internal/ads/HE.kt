// Stand-in for a Google Mobile Ads internal constant holder (not served).
package com.google.android.gms.internal.ads

object HE {
    @JvmField
    val a = 0
}
