// Stand-in for kotlinx.coroutines' internal Symbol (not visible outside the library) that semaphore/ names.
package markers

class Marker(@JvmField val kind: Int, @JvmField val name: String) {
    override fun toString(): String = "<$name>"
}
