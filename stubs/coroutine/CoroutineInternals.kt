// Stand-ins for kotlinx.coroutines internals (internal or private in the served kotlinx-coroutines, so not reachable): the members ParcelAndIoUtils names.
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)

package coroutine

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext
import scoped.ScopedTask

object ContextBuilder {
    // Without copyable elements, merging is plain context addition.
    @JvmStatic
    fun mergeCopies(original: CoroutineContext, appended: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext =
        original + appended

    @JvmStatic
    fun newContext(scope: CoroutineScope, context: CoroutineContext?): CoroutineContext =
        scope.newCoroutineContext(context ?: EmptyCoroutineContext)
}

object CopyableCheck {
    @JvmField
    val instance = { result: Boolean, element: CoroutineContext.Element -> result || element is CopyableThreadContextElement<*> }
}

/** A state that is not final yet. */
interface RangeUtils

class FailedState(@JvmField val cause: Throwable)

object StateUnboxer {
    /**
     * The state is returned unchanged here, whereas kotlinx.coroutines unwraps a boxed incomplete
     * state to the state inside it.
     */
    @JvmStatic
    fun unbox(state: Any?): Any? = state
}

class DeferredTask<T>(context: CoroutineContext, active: Boolean) : AbstractCoroutine<T>(context, true, active)

class LaunchedTask(context: CoroutineContext, active: Boolean) : AbstractCoroutine<Any?>(context, true, active)

class UndispatchedTask<T>(caller: Continuation<T>, context: CoroutineContext) : ScopedTask<T>(caller, context) {
    val taskContext: CoroutineContext get() = context
}

/** Decision 0 is undecided, 1 suspended, 2 resumed before the caller asked. */
class SwitchingTask<T>(caller: Continuation<T>, context: CoroutineContext) : ScopedTask<T>(caller, context) {
    @Volatile
    @JvmField
    var _decision = 0
    private var state: Any? = object : RangeUtils {}

    fun currentState(): Any? = state

    override fun resumeWith(result: Result<T>) {
        state = result.exceptionOrNull()?.let { FailedState(it) } ?: result.getOrNull()
        if (!decision.compareAndSet(this, 0, 2)) caller.intercepted().resumeWith(result)
    }

    companion object {
        @JvmField
        val decision: AtomicIntegerFieldUpdater<SwitchingTask<*>> =
            AtomicIntegerFieldUpdater.newUpdater(SwitchingTask::class.java, "_decision")
    }
}

/** The calling thread's event loop: dispatched blocks wait in a queue until runNextEvent runs them. */
class TaskLoop : CoroutineDispatcher() {
    private val thread = Thread.currentThread()
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private var useCount = 0L

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        LockSupport.unpark(thread)
    }

    /**
     * The unconfined flag is ignored here and in release, so each use counts 1, whereas the
     * kotlinx.coroutines event loop counts an unconfined use as 1 shl 32.
     */
    fun retain(unconfined: Boolean) {
        useCount += baseCount
    }

    fun release(unconfined: Boolean) {
        useCount -= baseCount
    }

    /** Runs one queued block; returns how long the caller may park. */
    fun runNextEvent(): Long {
        val block = queue.poll() ?: return Long.MAX_VALUE
        block.run()
        return 0L
    }

    companion object {
        const val baseCount = 1L
    }
}

object LoopProvider {
    private val loops = ThreadLocal<TaskLoop>()

    @JvmStatic
    fun current(): TaskLoop = loops.get() ?: TaskLoop().also { loops.set(it) }
}

/** Holds the result for the thread that waits on it, and wakes that thread when done. */
class BlockingTask<T>(context: CoroutineContext, private val blockedThread: Thread, val eventLoop: TaskLoop?) :
    AbstractCoroutine<T>(context, true, true) {
    @Volatile
    private var state: Any? = object : RangeUtils {}

    fun currentState(): Any? = state

    override fun onCompleted(value: T) {
        state = value
        LockSupport.unpark(blockedThread)
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        state = FailedState(cause)
        LockSupport.unpark(blockedThread)
    }
}
