// Stand-in for a Google Mobile Ads internal task (not served): nothing to do.
package app.runnable

class DispatchTask(val kind: Int, val target: Any?) : Runnable {
    override fun run() {}
}
