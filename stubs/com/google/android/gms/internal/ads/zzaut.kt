// Stand-in for Google Mobile Ads' internal decode failure (not served).
package com.google.android.gms.internal.ads

class zzaut(message: String) : Exception(message)
