// Stand-in for a Google Mobile Ads internal request source (not served): the two request fields.
package com.google.android.gms.internal.ads

class Ci(val v: String?, val w: String?) : Ei()
