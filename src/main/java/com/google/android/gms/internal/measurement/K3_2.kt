package com.google.android.gms.internal.measurement

// Time (ms) of the last throttled toast, shared by BaseClass.textCopy and Splash.
object K3_2 {
    @JvmField
    var v = 0L
}
