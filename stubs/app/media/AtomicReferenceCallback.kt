// Stand-in for a Play services result callback (library-internal) that app/tasks names: it stores the result.
package app.media

import java.util.concurrent.atomic.AtomicReference

class AtomicReferenceCallback(@JvmField val reference: AtomicReference<Any?>) {
    fun onResult(value: Any?) {
        reference.set(value)
    }
}
