// Stand-in for Google Mobile Ads' internal settings holder (not served): every flag reads its default.
package app.runnable

import com.google.android.gms.internal.ads.kb

class AdConfig {
    val flagStore = FlagStore()

    class FlagStore {
        fun read(flag: kb.Flag): Any = flag.default
    }

    companion object {
        @JvmField
        val instance = AdConfig()
    }
}
