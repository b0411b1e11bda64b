// Stand-in for Google Mobile Ads' internal string decoder (not served): there is no decoder here, so every call fails.
package com.google.android.gms.internal.ads

object U6 {
    @JvmStatic
    fun b(data: ByteArray, key: String?): ByteArray = throw zzaut("No decoder")
}
