// Stand-in for Google Mobile Ads' clearcut logger holder (not served).
package com.google.android.gms.internal.ads

class v9 {
    @JvmField var a: e8? = null
    @JvmField var b = false
}
