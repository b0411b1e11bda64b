// Stand-in for a Google Mobile Ads internal task manager (not served).
package com.google.android.gms.internal.ads

class FJ {
    @JvmField val c: MutableMap<String, vJ> = HashMap()
}
