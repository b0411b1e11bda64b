// Stand-in for the consent SDK's request (User Messaging Platform, not served): no consent server,
// so every request succeeds with no consent form required.
package consentinfo

import android.app.Activity
import android.os.Handler
import android.os.Looper
import consent.RequestParameters
import listeners.ConsentFailureListener
import listeners.ConsentSuccessListener

class ConsentRequestTask(
    private val requester: ConsentRequester,
    private val activity: Activity,
    private val parameters: RequestParameters,
    private val successListener: ConsentSuccessListener,
    private val failureListener: ConsentFailureListener
) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).post { successListener.onConsentInfoUpdateSuccess() }
    }
}
