// Stand-in for a shrunk Google Analytics measurement class (not served) whose static field the app uses as the time of its last throttled toast.
package com.google.android.gms.internal.measurement

object K3_2 {
    @JvmField
    var v = 0L
}
