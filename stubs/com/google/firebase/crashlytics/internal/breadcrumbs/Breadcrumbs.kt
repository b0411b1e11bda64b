// Stand-in: firebase-crashlytics 19.3.0's public jar has both interfaces, but the jar stays off the class
// path: its AnalyticsDeferredProxy, RemoteConfigDeferredProxy, SessionReportingCoordinator and Utils would
// clash with the stand-ins beside this one (their members the app names are private there).
package com.google.firebase.crashlytics.internal.breadcrumbs

interface BreadcrumbHandler
interface BreadcrumbSource { fun registerBreadcrumbHandler(handler: BreadcrumbHandler) }
