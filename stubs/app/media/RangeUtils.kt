// Stand-ins for the library range helpers (not among the served libraries) that app/media/ExifTagWriter names.
package app.media

object RangeUtils {
    class RangeType
    class Bound

    @JvmStatic
    fun toRange(type: RangeType, bound: Bound): Pair<RangeType, Bound> = type to bound
}

class Collector {
    @JvmField val items = ArrayList<Any>()

    fun add(item: Any) {
        items.add(item)
    }
}
