// Stand-in for Google Mobile Ads' internal CUI record wrapper (not served).
package com.google.android.gms.internal.ads

class jJ {
    @JvmField var record: gJ? = null

    companion object {
        @JvmStatic
        fun D(): DV = DV(jJ())

        @JvmStatic
        fun E(wrapper: jJ, record: gJ) {
            wrapper.record = record
        }
    }
}
