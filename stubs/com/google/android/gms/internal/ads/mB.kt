// Stand-in for a Google Mobile Ads internal signal provider (not served): there are no signals.
package com.google.android.gms.internal.ads

open class mB {
    open fun a(): Any? = null
}
