// Stand-in for a Google Mobile Ads internal result callback (not served).
package com.google.android.gms.internal.ads

interface sk {
    fun b(result: Any?)
}
