// Stand-in for the ExoPlayer that Google Mobile Ads carries (not served): its listener sets.
package com.google.android.gms.internal.ads

class YY {
    @JvmField val v = Listeners()

    class Listeners {
        @JvmField val k = uy()
        @JvmField val p = Persistence()
    }

    class Persistence {
        @JvmField var key: String? = null

        fun k(key: String) {
            this.key = key
        }
    }
}
