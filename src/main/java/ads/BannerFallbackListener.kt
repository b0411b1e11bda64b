/*
 * Swaps between the three views it was built with, and reads manager.adView only when e runs, so
 * the manager must have created that view by then.
 */
package ads

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows the loaded fallback banner in place of the waiting text, or collapses the container when
 * the banner fails to load.
 */
class BannerFallbackListener(
    val manager: BannerAdManager,
    val container: LinearLayout,
    val tvWaitingForAd: TextView
) : p3.d_2() {
    override fun e() {
        // Clearing first leaves the banner as the only child, and detaches it if an earlier call
        // had already added it here, since a view with a parent can't be added again.
        container.removeAllViews()
        container.addView(manager.adView)
        container.visibility = View.VISIBLE
        tvWaitingForAd.visibility = View.GONE
    }

    override fun b(adError: p3.k_2) {
        // The waiting text is left as it is; only the container stops taking space.
        container.visibility = View.GONE
    }
}
