// Stand-in for Google Mobile Ads' internal JavaScript engine holder (not served).
package com.google.android.gms.internal.ads

class Af {
    val a = Any()
    var g = 0
    var f: yf? = null
    var e: eJ? = null
}
