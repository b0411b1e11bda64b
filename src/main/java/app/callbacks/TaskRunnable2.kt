/*
 * Runs one short action chosen by kind on a target cast to the matching type: reapplying a session
 * updater's current state, cancelling a pending future, closing a handle, reporting an animation
 * task's result, showing a caption, or, for any other kind, re-enabling a view.
 */
package app.callbacks

import android.view.View
import animation.AnimationResult
import animation.AnimationTask
import animation.TaskListener
import cameracore.CloseableHandle
import cameracore.PendingFutureHolder
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import java.util.ArrayList

/**
 * Runnable whose work is selected by [kind]; [target] is the object it acts on.
 */
class TaskRunnable2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SessionUpdater).applyState(
                (target as SessionUpdater).stateHolder.current
            )
            // Passing true lets cancel interrupt the future's work if it is running.
            1 -> (target as PendingFutureHolder).future.cancel(true)
            2 -> (target as CloseableHandle).close()
            3 -> {
                val task = target as AnimationTask
                val result: AnimationResult? = task.result
                // Without a result nothing is reported.
                if (result != null) {
                    val value = result.value
                    when {
                        value != null -> {
                            // Notify a copy so listeners may unregister while being called.
                            synchronized(task) {
                                val callbackIterator = ArrayList(task.listeners).iterator()
                                while (callbackIterator.hasNext()) {
                                    (callbackIterator.next() as TaskListener).onResult(value)
                                }
                            }
                        }
                        else -> task.notifyFailure(result.exception)
                    }
                }
            }
            4 -> {
                val activity = target as SusscefullActivity
                val binding = activity.binding
                val caption: View? = if (binding != null) binding.caption else null
                // A missing binding or caption leaves the screen unchanged.
                if (caption != null) {
                    caption.setVisibility(View.VISIBLE)
                }
            }
            else -> (target as View).setEnabled(true)
        }
    }
}
