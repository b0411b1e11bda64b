// Stand-in for Google Mobile Ads' internal parcel helper (not served): a presence flag, then the value.
package com.google.android.gms.internal.ads

import android.os.Parcel
import android.os.Parcelable

object b8 {
    @JvmStatic
    fun e(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
