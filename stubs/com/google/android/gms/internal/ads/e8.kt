// Stand-in for Google Mobile Ads' clearcut logger interface (not served).
package com.google.android.gms.internal.ads

import android.os.RemoteException
import app.dynamic.ObjectWrapper

interface e8 {
    @Throws(RemoteException::class)
    fun M(context: ObjectWrapper<*>)
}
