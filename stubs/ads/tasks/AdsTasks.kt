// Stand-ins for Google Mobile Ads / Analytics internals (not served) that ads/tasks names.
package ads.tasks

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.google.android.gms.internal.ads.UH
import measurement.ServiceClient
import measurement.SessionInfo

class TaggingLibraryJsInterface(@JvmField val context: Context, @JvmField val webView: WebView?) {
    @JvmField var signalHelper: UH? = null
    @JvmField val clickSignals = UH()
    @JvmField val clickReporter = ClickReporter()

    class ClickReporter {
        @JvmField val clicks = ArrayList<String>()

        fun a(url: String, extra: Any?) {
            clicks.add(url)
        }
    }
}

class SendDefaultParamsTask(val client: ServiceClient, val session: SessionInfo, val params: Bundle) : Runnable {
    override fun run() {}
}
