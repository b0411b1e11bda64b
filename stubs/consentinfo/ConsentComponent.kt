// Stand-in for the consent SDK's component holder (User Messaging Platform, not served).
package consentinfo

import android.content.Context
import java.util.concurrent.Executor

class ConsentComponent private constructor() {
    private val consentInformation = ConsentInformation()

    fun getConsentInformation() = consentInformation

    companion object {
        private val component = ConsentComponent()

        @JvmStatic
        fun from(context: Context) = component
    }
}

class ConsentInformation {
    val lock = Any()
    var updateRequested = false
    val requester = ConsentRequester()
}

// Runs consent requests on the calling thread; their results are posted to the main thread.
class ConsentRequester {
    val executor = Executor { it.run() }
}
