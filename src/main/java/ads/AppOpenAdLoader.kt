/*
 * Writes the outcome into the manager's appOpenAd and loadTime fields and only then tells the
 * callback, so the callback always sees those fields already updated.
 */
package ads

import java.util.Date

/**
 * Load callback of the splash app-open ad: a loaded ad is held by the manager and shown at once,
 * a failed load lets the splash go on.
 */
class AppOpenAdLoader(val manager: AppOpenAdManager, val callback: AdLoadCallback) : r3.a_2.a_3() {
    override fun d(loadAdError: p3.k_2) {
        manager.appOpenAd = null
        callback.onAdClosed()
    }

    override fun e(ad: Any) {
        // The cast throws ClassCastException for any other object, before anything is stored.
        manager.appOpenAd = ad as r3.a_2
        // Milliseconds since the epoch, saved next to the ad so its age can be worked out later.
        manager.loadTime = Date().time
        callback.showOpenAd()
    }
}
