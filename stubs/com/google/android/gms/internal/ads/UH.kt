// Stand-in for Google Mobile Ads' click-signal helper (not served): there are no signals, so the URL is returned as given.
package com.google.android.gms.internal.ads

import android.content.Context
import android.net.Uri
import android.webkit.WebView

open class UH {
    @Throws(zzaup::class)
    open fun a(uri: Uri, context: Context?, view: WebView?, activity: Any?): Uri = uri
}
