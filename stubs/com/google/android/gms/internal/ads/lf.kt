// Stand-in for a Google Mobile Ads internal task info (not served).
package com.google.android.gms.internal.ads

class lf
