// Stand-in for CameraX image-capture internals under the shrunk package D (library-private): members app/callbacks names.
package D

import androidx.camera.core.ImageCaptureException

class B_2 { var f: Any? = null }
class J_2 { val e: MutableList<B_2> = ArrayList() }
interface n_2 {
    fun b(image: Any)
    fun d(exception: ImageCaptureException)
}
