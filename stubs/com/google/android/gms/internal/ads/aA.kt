// Stand-in for Google Mobile Ads' internal background executor (not served): runs the task on the calling thread.
package com.google.android.gms.internal.ads

object aA {
    @JvmStatic
    fun j(task: Runnable) {
        task.run()
    }
}
