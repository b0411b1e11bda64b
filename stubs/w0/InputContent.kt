// Stand-in for the shrunk AndroidX input-content listener and info wrapper (w0.f_2, w0.g_2) that app/callbacks names.
package w0

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle

interface f_2 { fun b(inputContentInfo: g_2, flags: Int, opts: Bundle?): Boolean }
class g_2(val a: c_2) {
    interface c_2 {
        fun a(): Any?
        fun b(): Uri
        fun c()
        fun d(): Uri?
        fun getDescription(): ClipDescription
    }
}
