// Stand-in for the datatransport drop reasons (not served) that app/media names.
package events

class MessageStatus { enum class DropReason { MESSAGE_TOO_OLD } }
