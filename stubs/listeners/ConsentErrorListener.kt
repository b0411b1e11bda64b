// Stand-in for the consent SDK's form-error callback (User Messaging Platform, not served): an error ends the consent step.
package listeners

import android.util.Log
import consent.FormError
import splash.SplashContinuation

class ConsentErrorListener(private val continuation: SplashContinuation) {
    fun onError(error: FormError) {
        Log.w("ConsentErrorListener", "${error.errorCode}: ${error.message}")
        continuation.proceed()
    }
}
