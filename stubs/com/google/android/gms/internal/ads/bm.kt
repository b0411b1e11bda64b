// Stand-in for a Google Mobile Ads internal web view holder (not served).
package com.google.android.gms.internal.ads

class bm {
    fun destroy() {}
}
