// Stand-in for a Google Mobile Ads internal player event (not served).
package com.google.android.gms.internal.ads

class ep
