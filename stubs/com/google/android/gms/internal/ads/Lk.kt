// Stand-in for Google Mobile Ads' internal video view (not served).
package com.google.android.gms.internal.ads

import android.view.View

class Lk(val x: View) {
    var C = false

    fun c(event: String) {}

    fun b() {}
}
