/*
 * Compares with Kotlin's ==, so isEqual(null, null) is true and isEqual(null, "a") false.
 */
package text

object StringUtils {
    // Null-safe equality of two values.
    @JvmStatic
    fun isEqual(a: Any?, b: Any?): Boolean = a == b
}
