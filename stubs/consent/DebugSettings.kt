// Stand-in for the consent SDK's debug settings (User Messaging Platform, not served).
package consent

import android.content.Context

class DebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {
    class Builder(context: Context) {
        var debugGeography = 0
        private val ids = ArrayList<String>()

        fun addTestDeviceHashedId(id: String): Builder {
            ids.add(id)
            return this
        }

        fun build() = DebugSettings(debugGeography, ids)
    }
}
