// Stand-in for a datatransport uploader (not served) that app/background/FontApplyCallback names: a plain in-memory record.
package sync

class ItemsUpdater {
    val store = Store()
    class Store {
        val recorded: MutableList<Any> = ArrayList()
        fun recordAll(items: Iterable<Any>) { recorded.addAll(items) }
    }
}
