// Stand-in for Google Mobile Ads' internal JavaScript engine (not served): nothing to destroy.
package com.google.android.gms.internal.ads

class yf {
    fun zzb() {}
}
