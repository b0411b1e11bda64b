// Stand-in for Google Mobile Ads' internal preload progress report (not served): nobody listens.
package com.google.android.gms.internal.ads

class ql(
    val cache: Dl, val url: String?, val id: String, val buffered: Long, val duration: Long,
    val a: Long, val b: Long, val c: Long, val started: Boolean, val v: Int, val w: Int
) : Runnable {
    override fun run() {}
}
