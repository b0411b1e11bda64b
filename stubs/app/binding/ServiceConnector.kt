// Stand-in for Play services' messenger connection (library-internal) that app/tasks names: a failure ends the connection.
package app.binding

import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import java.util.concurrent.Executor

class ServiceConnector(@JvmField val client: Client) {
    @JvmField var state = 0
    @JvmField var serviceProxy: ServiceBinderProxy? = null

    fun fail(code: Int, message: String?) {
        Log.d("MessengerIpcClient", "Disconnected: $code $message")
        state = 4
        serviceProxy = null
    }

    class Client(@JvmField val executor: Executor)
}

class ServiceBinderProxy @Throws(RemoteException::class) constructor(@JvmField val binder: IBinder)
