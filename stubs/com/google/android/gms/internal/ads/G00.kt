// Stand-in for a Google Mobile Ads internal persistence holder (not served).
package com.google.android.gms.internal.ads

class G00(@JvmField val b: Any?)
