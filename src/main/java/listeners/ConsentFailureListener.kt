/*
 * Logs a consent info update failure with this listener's kind number; nothing else follows.
 */
package listeners

import android.util.Log

/** The consent info update's failure callback: the failure is logged. */
class ConsentFailureListener(private val kind: Int) {
    fun onConsentInfoUpdateFailure(message: String) {
        Log.w("ConsentFailureListener", "$kind: $message")
    }
}
