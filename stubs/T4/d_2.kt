// Stand-in for a shrunk emoji metadata reader (T4.d_2) that app/callbacks names.
package T4

import java.nio.ByteBuffer

object d_2 { @JvmStatic fun e(buffer: ByteBuffer): Any? = null }
