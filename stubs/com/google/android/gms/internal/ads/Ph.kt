// Stand-in for Google Mobile Ads' internal error reporter (not served): the error goes to the log.
package com.google.android.gms.internal.ads

import android.content.Context
import android.util.Log

class Ph {
    fun c(tag: String, error: Throwable) {
        Log.w("Ads", tag, error)
    }

    companion object {
        @JvmStatic
        fun a(context: Context): Ph = Ph()
    }
}
