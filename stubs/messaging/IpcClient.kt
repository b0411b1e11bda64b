// Stand-ins for Play services' messenger IPC client (library-internal) that ads/tasks names.
package messaging

import android.util.SparseArray
import com.google.android.gms.cloudmessaging.zzt
import com.google.android.gms.tasks.TaskCompletionSource

class IpcClient {
    @JvmField val pendingRequests = SparseArray<PendingRequest>()

    fun onRequestRemoved() {}
}

class PendingRequest(@JvmField val requestId: Int) {
    @JvmField val result = TaskCompletionSource<Any?>()

    fun fail(error: zzt) {
        result.setException(error)
    }
}
