// Stand-ins for kotlinx.coroutines' internal scope coroutine and thread-context helpers (not reachable in the served kotlinx-coroutines).
package scoped

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Runs a block in its own context and hands the result back to the caller. */
open class ScopedTask<T>(val caller: Continuation<T>, override val context: CoroutineContext) :
    Continuation<T>, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    /**
     * Resumes the caller at once, unlike kotlinx's scope coroutine, which awaits its children.
     */
    override fun resumeWith(result: Result<T>) = caller.resumeWith(result)
}

// No thread-context elements are carried, so there is no thread state to swap.
object ThreadState {
    @JvmStatic
    fun update(context: CoroutineContext, countOrElement: Any?): Any? = null

    @JvmStatic
    fun restore(context: CoroutineContext, oldState: Any?) {}
}
