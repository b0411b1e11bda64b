// Stand-in for the consent SDK's success callback (User Messaging Platform, not served): once the
// consent info is updated, the consent-form step (TaskRunnable kind 13) runs and then the splash goes on.
package listeners

import app.callbacks.ActivityHolder
import app.runnable.TaskRunnable
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

class ConsentSuccessListener(private val activity: PreSplashActivity) {
    fun onConsentInfoUpdateSuccess() {
        TaskRunnable(13, ActivityHolder(activity)).run()
    }
}
