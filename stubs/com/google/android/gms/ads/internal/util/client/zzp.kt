// Stand-in for Google Mobile Ads' module-load failure (not served).
package com.google.android.gms.ads.internal.util.client

class zzp(message: String) : Exception(message)
