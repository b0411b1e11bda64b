// Stand-in for Google Mobile Ads' internal flag keys (not served): each flag carries its default.
package com.google.android.gms.internal.ads

object kb {
    @JvmField
    val r = Flag(60L)

    @JvmField
    val q = Flag(3)

    @JvmField
    val G1 = Flag(false)

    @JvmField
    val s = Flag(1000L)

    @JvmField
    val t4 = Za(false)

    @JvmField
    val P7 = ab(60000)

    @JvmField
    val Q7 = ab(0)

    @JvmField
    val Qa = Za(false)

    @JvmField
    val U7 = Za(false)

    @JvmField
    val Xa = Za(false)

    open class Flag(val default: Any)
}
