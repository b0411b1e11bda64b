/*
 * Logs the form error's code and message, then continues the splash, so a consent error never
 * halts startup.
 */
package listeners

import android.util.Log
import consent.FormError
import splash.SplashContinuation

/** The consent form's error callback: an error ends the consent step and the splash goes on. */
class ConsentErrorListener(private val continuation: SplashContinuation) {
    fun onError(error: FormError) {
        Log.w("ConsentErrorListener", "${error.errorCode}: ${error.message}")
        continuation.proceed()
    }
}
