// Stand-in for shrunk AndroidX core font internals (k0.h, k0.p_2) that app/callbacks names.
package k0

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import java.nio.MappedByteBuffer

class h { object a { @JvmStatic fun b(context: Context, fonts: Array<out Any?>, style: Int): Typeface? = null } }
object p_2 { @JvmStatic fun e(context: Context, uri: Uri?): MappedByteBuffer? = null }
