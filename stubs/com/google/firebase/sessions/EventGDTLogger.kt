// Stand-in: firebase-sessions 2.0.7 is served, but its public jar has no such member: EventGDTLogger
// there has only log(SessionEvent) and a private encode, no static a. The jar stays off the class path,
// as its EventGDTLogger and SessionEvent would clash with these.
package com.google.firebase.sessions

class SessionEvent
class EventGDTLogger { companion object { @JvmStatic fun a(logger: EventGDTLogger, event: SessionEvent): Any? = null } }
