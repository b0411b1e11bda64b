// Stand-in for a Google Mobile Ads internal value (not served).
package com.google.android.gms.internal.ads

class Zg(private val value: String) {
    override fun toString(): String = value
}
