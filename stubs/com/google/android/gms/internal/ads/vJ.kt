// Stand-in for a Google Mobile Ads internal task (not served).
package com.google.android.gms.internal.ads

open class vJ {
    open fun d() {}

    open fun b() {}
}
