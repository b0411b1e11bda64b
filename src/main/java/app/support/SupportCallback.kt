/*
 * A single-method interface that a support task calls through onFinished.
 */
package app.support

/** Told when a long-running support task is under way (SettingsCallback shows the loading view). */
interface SupportCallback {
    fun onFinished()
}
