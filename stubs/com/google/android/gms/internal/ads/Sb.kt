// Stand-in for Google Mobile Ads' internal feature flags (not served): each flag reads its default.
package com.google.android.gms.internal.ads

object Sb {
    @JvmField
    val d = Flag(false)

    class Flag(private val value: Any) {
        fun d(): Any = value
    }
}
