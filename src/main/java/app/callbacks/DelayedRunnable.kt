/*
 * Runs one kind of delayed work on a target. Only kind 3 does anything: it treats target as an
 * AppOpenAdManager. Any other kind returns without effect.
 */
package app.callbacks

import ads.AppOpenAdManager

/**
 * Runnable posted with a delay whose work is chosen by [kind], acting on [target].
 */
class DelayedRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // The app-open ad shows over the current activity once its loading dialog has been up.
            3 -> {
                val manager = target as AppOpenAdManager
                val activity = manager.currentActivity
                if (activity != null && manager.appOpenAd != null) {
                    manager.appOpenAd!!.e(activity)
                } else {
                    // When there is no activity or no loaded ad, only the loading dialog is
                    // closed.
                    manager.loadingDialog?.dismiss()
                }
            }
        }
    }
}
