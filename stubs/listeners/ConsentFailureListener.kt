// Stand-in for the consent SDK's failure callback (User Messaging Platform, not served).
package listeners

import android.util.Log

class ConsentFailureListener(private val kind: Int) {
    fun onConsentInfoUpdateFailure(message: String) {
        Log.w("ConsentFailureListener", "$kind: $message")
    }
}
