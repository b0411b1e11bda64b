// Stand-ins for a Google Analytics event forwarder and its record (not served) that ads/tasks names.
package events

class EventForwarder(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onEvent(data: Any?, timestamp: Long, name: String)
    }
}

class EventRecord(@JvmField val name: Any?, @JvmField val timestamp: Long, @JvmField val data: Any?)
