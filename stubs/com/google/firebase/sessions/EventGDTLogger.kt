// Stand-in for Firebase Sessions internals (not in the build) that app/callbacks names.
package com.google.firebase.sessions

class SessionEvent
class EventGDTLogger { companion object { @JvmStatic fun a(logger: EventGDTLogger, event: SessionEvent): Any? = null } }
