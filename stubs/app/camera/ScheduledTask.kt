// Stand-in for a library serial-executor task (library-internal) that app/tasks names.
package app.camera

class ScheduledTask {
    var pendingRunnable: Runnable? = null
    fun runNext() {}
}
