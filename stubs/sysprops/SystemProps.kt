// Stand-in for kotlinx.coroutines' internal systemProp (not visible outside the library) that semaphore/ names.
package sysprops

object SystemProps {
    /** Bits 4 and 8 of [defaults] mean "no minimum given" (1) and "no maximum given" (Int.MAX_VALUE). */
    @JvmStatic
    fun readInt(name: String, default: Int, min: Int, max: Int, defaults: Int): Int {
        val low = if (defaults and 4 != 0) 1 else min
        val high = if (defaults and 8 != 0) Int.MAX_VALUE else max
        // Unparsable text gives the default here, where kotlinx throws instead.
        val value = System.getProperty(name)?.toIntOrNull() ?: return default
        require(value in low..high) { "System property '$name' should be in range $low..$high, but is '$value'" }
        return value
    }
}
