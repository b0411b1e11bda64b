// Stand-in for a Google Mobile Ads internal video holder (not served).
package com.google.android.gms.internal.ads

class Ek {
    var K: Any? = null
}
