// Stand-in for Google Mobile Ads' internal message builder (not served): w is the message being built.
package com.google.android.gms.internal.ads

class DV(@JvmField val w: Any) {
    fun i() {}

    fun g(): Any = w
}
