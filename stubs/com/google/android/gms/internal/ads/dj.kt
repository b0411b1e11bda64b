// Stand-in for a Google Mobile Ads internal service client (not served).
package com.google.android.gms.internal.ads

class dj : Z7()
