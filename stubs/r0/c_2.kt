// Stand-in for the shrunk AndroidX content-info builders (r0.c_2) that app/callbacks names.
package r0

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

/**
 * Unlike ContentInfoCompat, it carries no flags.
 */
class c_2(val clip: ClipData?, val source: Int, val linkUri: Uri?, val extras: Bundle?) {
    interface b_2 {
        fun a(): c_2
        fun b(extras: Bundle?)
        fun c(linkUri: Uri?)
    }
    class a_2(val clip: ClipData, val source: Int) : b_2 {
        private var link: Uri? = null
        private var extras: Bundle? = null
        override fun a() = c_2(clip, source, link, extras)
        override fun b(extras: Bundle?) { this.extras = extras }
        override fun c(linkUri: Uri?) { link = linkUri }
    }
    class c_3 : b_2 {
        var a: ClipData? = null
        var b = 0
        private var link: Uri? = null
        private var extras: Bundle? = null
        override fun a() = c_2(a, b, link, extras)
        override fun b(extras: Bundle?) { this.extras = extras }
        override fun c(linkUri: Uri?) { link = linkUri }
    }
}
