// Stand-in for Google Mobile Ads' internal preload cache key (not served).
package com.google.android.gms.internal.ads

class nl
