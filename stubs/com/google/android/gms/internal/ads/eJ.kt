// Stand-in for a Google Mobile Ads internal service (not served).
package com.google.android.gms.internal.ads

import android.content.Context

open class eJ : Runnable {
    open fun b(value: Any?) {}

    // The CUI monitor state that ads/tasks/DispatchTask reads; the monitor is off (a() is false).
    @JvmField var C = false
    @JvmField var v: Context? = null
    @JvmField var y: String? = null
    @JvmField var z = 0L
    @JvmField val x = DV(kJ())
    @JvmField val w = Info()
    @JvmField val A = Lookup()
    @JvmField val B = ArrayList<Any?>()

    override fun run() {}

    class Info {
        @JvmField var v: String? = null
    }

    class Lookup {
        @JvmField val entries = HashMap<String, ew>()

        fun a(key: String?): ew? = entries[key]
    }

    companion object {
        @JvmField val F = Any()
        @JvmField val E = Any()

        @JvmStatic
        fun a(): Boolean = false
    }
}
