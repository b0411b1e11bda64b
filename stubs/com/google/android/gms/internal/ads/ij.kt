// Stand-in for a Google Mobile Ads internal parcelable request (not served).
package com.google.android.gms.internal.ads

import android.os.Parcel
import android.os.Parcelable

class ij(val v: String?, val w: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(v)
        dest.writeString(w)
    }
}
