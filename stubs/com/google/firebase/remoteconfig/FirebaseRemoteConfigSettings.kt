// Stand-in for Firebase Remote Config settings (not served).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        /**
         * The interval is dropped here, whereas Remote Config's builder keeps it for the built
         * settings.
         */
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
