// Stand-in for Crashlytics internals (not in the build) that app/callbacks names; the app records no crashes.
package com.google.firebase.crashlytics

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler

class AnalyticsDeferredProxy { companion object { @JvmStatic fun c(proxy: AnalyticsDeferredProxy, handler: BreadcrumbHandler) {}
    @JvmStatic fun a(proxy: AnalyticsDeferredProxy, provider: com.google.firebase.inject.Provider<Any?>) {} } }
