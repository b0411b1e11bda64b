/*
 * On a successful consent info update, wraps the pre-splash activity in an ActivityHolder and runs
 * TaskRunnable kind 13 at once on the calling thread.
 */
package listeners

import app.callbacks.ActivityHolder
import app.runnable.TaskRunnable
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

/** Once the consent info is updated, the consent-form step (TaskRunnable kind 13) runs and then the splash goes on. */
class ConsentSuccessListener(private val activity: PreSplashActivity) {
    fun onConsentInfoUpdateSuccess() {
        TaskRunnable(13, ActivityHolder(activity)).run()
    }
}
