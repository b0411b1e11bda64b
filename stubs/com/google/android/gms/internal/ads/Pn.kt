// Stand-in for a Google Mobile Ads internal module creator (not served).
package com.google.android.gms.internal.ads

class Pn(@JvmField val kind: Int)
