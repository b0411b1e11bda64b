// Stand-in for a Google Mobile Ads internal task target (not served).
package com.google.android.gms.internal.ads

class aw
