// Stand-in for Crashlytics' Remote Config bridge (not in the build) that app/callbacks names.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

class CrashlyticsRemoteConfigListener
class RemoteConfigDeferredProxy {
    companion object { @JvmStatic fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<Any>) {} }
}
