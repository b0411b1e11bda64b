/*
 * Gives Java callers the translate screen's ad rule as a static method that delegates to
 * shouldShowAds.
 */
package app.config

import android.content.Context
import app.support.AnalyticsLogger

object AdConfigs {
    // The translate screen's banner/native area follows the app-wide ad rule (unpaid and online).
    @JvmStatic
    fun bannerNativeTranslateScreen(context: Context): Boolean = AnalyticsLogger.shouldShowAds(context)
}
