// Stand-in for a Google Mobile Ads internal completion notifier (not served).
package app.runnable

import android.os.RemoteException

class CompletionNotifier {
    var listener: Listener? = null

    interface Listener {
        @Throws(RemoteException::class)
        fun g2(items: List<Any?>)
    }
}
