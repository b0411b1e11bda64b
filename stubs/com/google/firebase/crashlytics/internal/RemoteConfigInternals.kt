// Stand-in: firebase-crashlytics 19.3.0 is served, but its public jar has no such member: the static
// RemoteConfigDeferredProxy.a app/callbacks names is the shrunk name of a private lambda there
// (lambda$setupListener$0). The jar stays off the class path, as its classes would clash with these.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

class CrashlyticsRemoteConfigListener
class RemoteConfigDeferredProxy {
    companion object { @JvmStatic fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<Any>) {} }
}
