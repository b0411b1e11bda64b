// Stand-in for Google Mobile Ads' internal binder proxy (not served): there is no remote service, so a call only recycles its parcel.
package com.google.android.gms.internal.ads

import android.os.Parcel

open class Z7 {
    fun V(): Parcel = Parcel.obtain()

    fun e0(parcel: Parcel, code: Int) {
        parcel.recycle()
    }
}
