// Stand-in: firebase-crashlytics 19.3.0 is served, but its public jar has no such members: the static
// c and a app/callbacks names are shrunk names of private lambdas there (lambda$getDeferredBreadcrumbSource$0,
// lambda$init$2). The jar stays off the class path, as its classes would clash with these; the app
// records no crashes.
package com.google.firebase.crashlytics

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler

/**
 * c does nothing here, whereas the Crashlytics lambda it stands for registers the handler with the
 * breadcrumb source.
 */
class AnalyticsDeferredProxy { companion object { @JvmStatic fun c(proxy: AnalyticsDeferredProxy, handler: BreadcrumbHandler) {}
    @JvmStatic fun a(proxy: AnalyticsDeferredProxy, provider: com.google.firebase.inject.Provider<Any?>) {} } }
