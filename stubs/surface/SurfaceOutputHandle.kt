// Stand-in for CameraX's SurfaceOutputImpl close-future completer (library-private in the served camera-core) that app/media names.
package surface

import androidx.concurrent.futures.CallbackToFutureAdapter

class SurfaceOutputHandle { var closeFutureCompleter: CallbackToFutureAdapter.Completer<Void>? = null }
