// Stand-in for Google Mobile Ads' internal preload registry (not served).
package com.google.android.gms.internal.ads

import java.util.concurrent.ConcurrentHashMap

class ol {
    val v: MutableMap<nl, Any> = ConcurrentHashMap()
}
