// Stand-in for a Google Mobile Ads internal web view client (not served).
package com.google.android.gms.internal.ads

open class qm {
    open fun l0(url: String) {}
}
