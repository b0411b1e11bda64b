// Stand-in for Google Mobile Ads (not served): MobileAds; there is no SDK to start.
package app.tasks

import android.content.Context

object MobileAds {
    /**
     * Does nothing here; the SDK's MobileAds.initialize starts the SDK.
     */
    @JvmStatic
    fun initialize(context: Context) {}
}
