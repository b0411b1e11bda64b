// Stand-in for a Google Mobile Ads internal follow-up task (not served): nothing to do.
package com.google.android.gms.internal.ads

class j7(val kind: Int, val target: Any) : Runnable {
    override fun run() {}
}
