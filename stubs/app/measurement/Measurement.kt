// Stand-ins for Google Analytics measurement internals (not served) that app/tasks names: no measurement service is bound.
package app.measurement

import android.content.Context
import android.util.Log

class AdViewState {
    @JvmField var pendingValue: Any? = null
    @JvmField var currentValue: Any? = null
}

class MeasurementClient(private val context: Context) {
    @JvmField var boundService: Any? = null
    private val log = ClientLog()

    fun getContext(): Context = context

    fun checkOnWorkerThread() {}

    fun log(): ClientLog = log

    fun handleDisconnect() {}
}

class ClientLog {
    @JvmField val verbose = Channel()

    class Channel {
        fun write(value: Any?, message: String) {
            Log.v("Measurement", "$message: $value")
        }
    }
}

class MeasurementHolder(@JvmField val client: MeasurementClient)

class ClientHolder(private val config: Config, private val appInfo: AppInfo) {
    fun config(): Config = config

    fun appInfo(): AppInfo = appInfo

    class Config(private val values: Map<String, Any?>) {
        fun getValue(appId: String?, key: String): Any? = values["$appId/$key"]
    }

    class AppInfo(private val id: String?) {
        fun getId(): String? = id
    }
}

object ResultMapper {
    const val ENTRY = "entry"
}

class ServiceHolder(@JvmField val service: ServiceImpl)

class ServiceImpl {
    private val scheduler = Scheduler()
    private val applied = ArrayList<ServiceState>()

    fun prepare() {}

    fun scheduler(): Scheduler = scheduler

    fun ensureReady() {}

    fun apply(state: ServiceState) {
        applied.add(state)
    }

    class Scheduler {
        fun verifyThread() {}
    }
}

class ServiceState(@JvmField val key: String?)
