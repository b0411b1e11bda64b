// Stand-in for the datatransport event store (not served) that app/clicks and app/media name: a plain in-memory record.
package app.store

class MessageStore {
    val clock = Clock()
    val dropped: MutableMap<String, events.MessageStatus.DropReason> = HashMap()

    interface Function { fun apply(input: Any?): Any? }
    interface DatabaseAction { fun apply(db: Any?): Any? }
    class Clock { fun now(): Long = System.currentTimeMillis() }

    /**
     * Ignores messageId and keeps one reason per key, where datatransport adds counts per reason.
     */
    fun recordDroppedMessage(messageId: Int, reason: events.MessageStatus.DropReason, messageRowId: String) {
        dropped[messageRowId] = reason
    }

    companion object { const val LOG_TAG = "SQLiteEventStore" }
}
