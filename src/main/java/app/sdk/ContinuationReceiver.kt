package app.sdk

import android.os.OutcomeReceiver
import app.continuations.CancellableResume
import app.coroutines.ResumeHandle
import app.results.UriProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Resumes the continuation at most once. compareAndSet lets only the first onResult or onError
 * through, and later outcomes are dropped.
 */
class ContinuationReceiver<R, E : Throwable>(
    continuation: CancellableResume<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    val continuation: ResumeHandle<R> = continuation

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            // The error is passed on as a failure result, not thrown.
            continuation.resumeWith(UriProvider.createFailure(error))
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(result)
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")"
    }
}
