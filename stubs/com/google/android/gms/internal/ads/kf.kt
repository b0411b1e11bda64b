// Stand-in for a Google Mobile Ads internal engine-load result (not served).
package com.google.android.gms.internal.ads

class kf
