// Stand-in for Google Mobile Ads' internal reflective method lookup (not served).
package com.google.android.gms.internal.ads

import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch

class R7(val a: Source, val b: ByteArray, val c: ByteArray, val e: Array<Class<*>>) {
    var d: Method? = null
    val f = CountDownLatch(1)

    class Source(val c: ClassLoader, val e: String?)
}
