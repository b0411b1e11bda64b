// Stand-in for Crashlytics breadcrumb interfaces (not in the build) that app/callbacks implements.
package com.google.firebase.crashlytics.internal.breadcrumbs

interface BreadcrumbHandler
interface BreadcrumbSource { fun registerBreadcrumbHandler(handler: BreadcrumbHandler) }
