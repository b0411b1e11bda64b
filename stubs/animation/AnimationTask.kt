// Stand-ins for a library task/result pair (library-internal) that app/callbacks names.
package animation

class AnimationResult(val value: Any?, val exception: Throwable?)
interface TaskListener { fun onResult(value: Any) }
class AnimationTask {
    var result: AnimationResult? = null
    val listeners: MutableList<TaskListener> = ArrayList()
    fun notifyFailure(exception: Throwable?) {}
}
