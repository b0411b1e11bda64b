// Stand-in for Google Mobile Ads' click-signal failure (not served).
package com.google.android.gms.internal.ads

class zzaup(message: String) : Exception(message)
