// Stand-in for CameraX internals under the shrunk package B (library-private): members app/callbacks names.
package B

import android.util.Log

abstract class b_2 : E.N_2
object I_2 {
    @JvmStatic fun a(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun b(tag: String, message: String) { Log.w(tag, message) }
}
