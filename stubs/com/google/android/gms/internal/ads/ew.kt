// Stand-in for a Google Mobile Ads internal lookup result (not served).
package com.google.android.gms.internal.ads

class ew(@JvmField val b: Zg?)
