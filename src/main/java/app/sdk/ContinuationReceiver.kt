/*
 * Connects an OutcomeReceiver callback to a coroutine continuation, resuming it with success or
 * failure on the first callback only. The inherited AtomicBoolean flips from false to true once,
 * so any later onResult or onError is ignored and the continuation is never resumed twice.
 */
package app.sdk

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.Result
import java.util.concurrent.atomic.AtomicBoolean

class ContinuationReceiver<R, E : Throwable>(
    continuation: Continuation<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    val continuation: Continuation<R> = continuation

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")"
    }
}
