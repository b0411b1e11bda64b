// Stand-in for Crashlytics internals (not in the build) that app/callbacks names.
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
