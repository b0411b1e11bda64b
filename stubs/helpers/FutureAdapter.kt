// Stand-in for a CameraX settable-future holder (library-private) that app/callbacks names.
package helpers

import androidx.concurrent.futures.CallbackToFutureAdapter

class FutureAdapter { class Holder { var completer: CallbackToFutureAdapter.Completer<Any?>? = null } }
