// Stand-in for Glide's package-private ByteBufferUtil.SafeArray (not reachable in the served Glide).
package bytes

object ByteBufferUtils {
    class ArraySlice(val data: ByteArray, val offset: Int, val limit: Int)
}
