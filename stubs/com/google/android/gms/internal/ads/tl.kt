// Stand-in for Google Mobile Ads' internal preload-finished report (not served): nobody listens.
package com.google.android.gms.internal.ads

class tl(val cache: Dl, val url: String?, val id: String, val duration: Long) : Runnable {
    override fun run() {}
}
