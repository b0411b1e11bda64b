// Stand-in for Google Analytics measurement internals (not served): no measurement runs, so campaign tracking is never active.
package measurement

import android.os.Bundle
import android.util.Log
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class EventLogger {
    lateinit var campaignTracker: CampaignTracker

    fun logEvent(origin: String, name: String, params: Bundle) {
        Log.d("Measurement", "$origin $name $params")
    }
}

class CampaignTracker(val service: MeasurementService) {
    fun isActive() = false

    fun isExpired() = false
}

class MeasurementService {
    val worker = WorkerThread()
    val eventLogger = EventLogger()
    val prefs = MeasurementPrefs()
    val log = MeasurementLog()

    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }

        @JvmStatic
        fun checkPrefs(prefs: MeasurementPrefs?) = checkInitialized(prefs)

        @JvmStatic
        fun checkLogger(logger: EventLogger?) = checkInitialized(logger)
    }
}

class WorkerThread {
    /**
     * Empty in this stub, so a call from any thread passes, unlike the measurement worker's own
     * check, which throws when called from another thread.
     */
    fun assertOnWorkerThread() {}
}

class MeasurementLog {
    val debugChannel = Channel()

    class Channel {
        fun write(message: String) {
            Log.d("Measurement", message)
        }
    }
}

class MeasurementPrefs {
    val campaignReferrer = AtomicReference<String?>()
    val campaignTimestamp = AtomicLong()
    @JvmField val defaultEventParams = AtomicReference<Bundle?>()
    lateinit var preferences: android.content.SharedPreferences

    fun checkOnWorkerThread() {}
}
