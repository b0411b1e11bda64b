// Stand-in for kotlinx.coroutines' internal startCoroutineCancellable (not reachable in the served kotlinx-coroutines).
package cancellable

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

object CancellableStarter {
    /**
     * Starts even if the job was already cancelled, unlike kotlinx.coroutines'
     * startCoroutineCancellable.
     */
    @JvmStatic
    fun <R, T> start(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) =
        block.startCoroutine(receiver, completion)
}
