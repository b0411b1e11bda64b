// Stand-in for a Google Mobile Ads internal request source (not served).
package com.google.android.gms.internal.ads

open class Ei
