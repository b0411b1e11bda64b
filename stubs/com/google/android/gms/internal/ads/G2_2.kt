// Stand-in for kotlinx.coroutines' internal startUndispatchedOrReturn (not reachable in the served kotlinx-coroutines), under the shrunk name the code uses.
package com.google.android.gms.internal.ads

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import scoped.ScopedTask

object G2_2 {
    /**
     * Unlike kotlinx.coroutines' startUndispatchedOrReturn, a thrown exception escapes and child
     * jobs are not awaited.
     */
    @JvmStatic
    fun <T, R> c(coroutine: ScopedTask<T>, receiver: R, block: suspend R.() -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
}
