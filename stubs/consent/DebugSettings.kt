// Stand-in for the consent SDK's debug settings (User Messaging Platform, not served).
package consent

import android.content.Context

class DebugSettings private constructor() {
    class Builder(context: Context) {
        var debugGeography = 0

        /**
         * The ID is dropped here, whereas UMP's ConsentDebugSettings.Builder keeps it so that the
         * device gets debug behaviour.
         */
        fun addTestDeviceHashedId(id: String) = this

        fun build() = DebugSettings()
    }
}
