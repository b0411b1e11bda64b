// Stand-in for Google Mobile Ads' internal CUI session input (not served): the fields DispatchTask reads.
package com.google.android.gms.internal.ads

class aJ {
    @JvmField var a = 0L
    @JvmField var b = false
    @JvmField var c = 0
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String? = null
    @JvmField var g: String? = null
    @JvmField var h = 0
    @JvmField var i: String? = null
    @JvmField var j: String? = null
    @JvmField var k: String? = null
    @JvmField var l = 0L
    @JvmField var m = 0
    @JvmField var n = 0
    @JvmField var o = 0
}
