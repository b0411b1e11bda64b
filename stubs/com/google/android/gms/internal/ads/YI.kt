// Stand-in for Google Mobile Ads' internal load tracker (not served).
package com.google.android.gms.internal.ads

class YI {
    private var done = false

    fun l(done: Boolean) {
        this.done = done
    }

    fun h(): Any? = done
}
