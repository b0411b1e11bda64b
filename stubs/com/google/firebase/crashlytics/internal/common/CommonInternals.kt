// Stand-in: firebase-crashlytics 19.3.0 is served, but its public jar has no such members: the static
// SessionReportingCoordinator.b and Utils.b app/ names are shrunk names of private members there
// (onReportSendComplete, lambda$awaitEvenIfOnMainThread$0), and Utils.c is absent. The jar stays off the
// class path, as its classes would clash with these.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class SessionReportingCoordinator { companion object { @JvmStatic fun b(coordinator: SessionReportingCoordinator, task: Task<Any?>): Any? = task.isSuccessful } }
object Utils {
    @JvmStatic fun b(latch: java.util.concurrent.CountDownLatch, task: Task<Any?>): Any? {
        latch.countDown()
        return null
    }
    @JvmStatic fun c(source: TaskCompletionSource<Any?>, task: Task<Any?>): Any? {
        if (task.isSuccessful) source.trySetResult(task.result) else task.exception?.let { source.trySetException(it) }
        return null
    }
}
