// Stand-in for Google Mobile Ads' internal signal collector (not served).
package com.google.android.gms.internal.ads

class xC {
    fun w4(code: Int, message: String) {}
}
