// Stand-in for DeferrableSurface's lock and termination completer (private in the served camera-core) that app/media names.
package app.media

import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.WeakHashMap

private val completers = WeakHashMap<DeferrableSurface, CallbackToFutureAdapter.Completer<Void>>()

val DeferrableSurface.a: Any get() = this

/**
 * DeferrableSurface's own close never completes a completer stored here.
 */
var DeferrableSurface.f: CallbackToFutureAdapter.Completer<Void>?
    get() = synchronized(completers) { completers[this] }
    set(value) { synchronized(completers) { completers[this] = value } }
