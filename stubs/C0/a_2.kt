// Stand-in for the CameraX precondition helper under the shrunk name C0.a_2.
package C0

object a_2 {
    @JvmStatic fun e(message: String, condition: Boolean) { check(condition) { message } }
}
