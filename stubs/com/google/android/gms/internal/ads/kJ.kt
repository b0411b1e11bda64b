// Stand-in for Google Mobile Ads' internal CUI session (not served): the records collected so far.
package com.google.android.gms.internal.ads

class kJ {
    @JvmField val records = ArrayList<jJ>()

    fun D(): Int = records.size

    companion object {
        @JvmStatic
        fun G(session: kJ, wrapper: jJ) {
            session.records.add(wrapper)
        }
    }
}
