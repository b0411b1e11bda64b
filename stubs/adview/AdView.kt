// Stand-ins for Google Mobile Ads' ad view and load request (not served): no ad is ever loaded.
package adview

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

class AdViewLayout(context: Context) : FrameLayout(context) {
    @JvmField val adClient = AdClient()

    class AdClient {
        fun b(params: Bundle?) {}
    }
}

class AdLoadRequest(@JvmField val params: Bundle?)
