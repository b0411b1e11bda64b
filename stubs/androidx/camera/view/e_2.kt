// Stand-in for a shrunk CameraX view class (the TextureView implementation's next-frame completer, library-private) that app/media names.
package androidx.camera.view

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicReference

class e_2 { val k = AtomicReference<CallbackToFutureAdapter.Completer<Void>?>() }
