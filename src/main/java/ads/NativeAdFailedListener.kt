/*
 * Overrides only b, which sets the container to GONE so it takes no layout space.
 */
package ads

import android.view.View
import android.widget.FrameLayout

/**
 * A native ad that fails to load collapses its container.
 */
class NativeAdFailedListener(val manager: NativeAdManager, val container: FrameLayout) : p3.d_2() {
    override fun b(adError: p3.k_2) {
        container.visibility = View.GONE
    }
}
