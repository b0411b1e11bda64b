// Stand-ins for a Play services listener registration (library-internal) that app/tasks names.
package app.listeners

import app.callbacks.ResultCallback
import app.media.AtomicReferenceCallback
import java.util.concurrent.atomic.AtomicReference

class ListenerHolder {
    @JvmField var reference: AtomicReference<Any?>? = null
}

interface Listener {
    fun register(callback: AtomicReferenceCallback, failure: ResultCallback)
}
