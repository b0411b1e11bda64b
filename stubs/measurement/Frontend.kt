// Stand-ins for Google Analytics measurement internals (not served) that ads/tasks names: there is no remote measurement service, and each flag reads its default.
package measurement

import android.content.Context
import android.os.Bundle
import android.util.Log

class AnalyticsFrontend(context: Context) {
    private val prefs = MeasurementPrefs().also {
        it.preferences = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
    }
    private val serviceClient = ServiceClient()
    private val config = MeasurementConfig()
    private val idProvider = IdProvider(context.packageName)
    private val logger = MeasurementLogger()

    /** Drops the parameters that carry no value. */
    fun filterParams(params: Bundle): Bundle = Bundle(params).apply {
        for (key in params.keySet()) if (params.get(key) == null) remove(key)
    }

    fun getPrefs(): MeasurementPrefs = prefs

    fun getServiceClient(): ServiceClient = serviceClient

    fun getConfig(): MeasurementConfig = config

    fun getIdProvider(): IdProvider = idProvider

    fun getLogger(): MeasurementLogger = logger

    class IdProvider(private val appId: String) {
        fun getAppId(): String = appId
    }
}

class MeasurementFlag<T>(val name: String, val default: T)

object MeasurementFlags {
    @JvmField val DEFAULT_EVENT_PARAMS = MeasurementFlag("default_event_params", false)
    @JvmField val STRING_SETTING = MeasurementFlag("string_setting", "")
}

class MeasurementConfig {
    fun getStringValue(appId: String?, flag: MeasurementFlag<String>): String = flag.default
}

class SessionInfo(val withAppId: Boolean)

class ServiceClient {
    private val utils = Utils()
    private val flagConfig = FlagConfig()

    fun assertWorkerThread() {}

    fun assertActive() {}

    fun hasRemoteService(): Boolean = false

    fun getUtils(): Utils = utils

    fun getFlagConfig(): FlagConfig = flagConfig

    fun createSessionInfo(withAppId: Boolean): SessionInfo = SessionInfo(withAppId)

    fun runOnService(task: Runnable) {
        task.run()
    }

    fun restartService(force: Boolean) {}

    class Utils {
        fun getServiceVersion(): Long = 0L
    }

    class FlagConfig {
        fun isEnabled(appId: String?, flag: MeasurementFlag<Boolean>): Boolean = flag.default
    }
}

/** Consent is stored as "source;value"; a lower source number takes precedence. */
class DmaConsent(@JvmField val source: Int, val value: String) {
    @JvmField val serialized = "$source;$value"

    companion object {
        @JvmStatic
        fun parse(serialized: String?): DmaConsent {
            val parts = serialized?.split(';', limit = 2)
            val source = parts?.firstOrNull()?.toIntOrNull() ?: return DmaConsent(100, "")
            return DmaConsent(source, parts.getOrElse(1) { "" })
        }
    }
}

object ConsentRules {
    @JvmStatic
    fun hasPrecedence(proposed: Int, stored: Int): Boolean = proposed <= stored
}

class MeasurementLogger {
    @JvmField val verbose = Channel(Log.VERBOSE)
    @JvmField val debug = Channel(Log.DEBUG)

    class Channel(private val priority: Int) {
        fun log(value: Any?, message: String) {
            Log.println(priority, "Measurement", "$message: $value")
        }
    }
}
