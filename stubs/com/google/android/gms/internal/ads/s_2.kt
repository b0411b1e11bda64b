// Stand-in for a Google Mobile Ads internal player host (not served).
package com.google.android.gms.internal.ads

class s_2(@JvmField val b: Any?)
