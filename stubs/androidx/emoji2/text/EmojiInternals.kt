// Stand-in for EmojiCompat's font-request loader internals (library-private in the served emoji2): members app/ names.
package androidx.emoji2.text

import android.content.Context
import android.graphics.Typeface
import android.net.Uri

class g_2 {
    class b_2(val a: Context) {
        val d = Any()
        var h: Callback? = null
        fun d(): FontInfo = FontInfo()
        fun b() {}
        fun c() {}
    }
    class FontInfo { val e = 0; val a: Uri? = null }
    interface Callback { fun b(repo: h); fun a(t: Throwable) }
}
class h(val typeface: Typeface, val metadata: Any?)
