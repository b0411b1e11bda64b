// Stand-in for Google Mobile Ads' internal future callback (not served).
package com.google.android.gms.internal.ads

interface dH {
    fun b(result: Any?)
}
