// Stand-in for the consent SDK's success callback (User Messaging Platform, not served): with no
// consent form to show, the splash goes on and shows its start button.
package listeners

import android.view.View
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

class ConsentSuccessListener(private val activity: PreSplashActivity) {
    fun onConsentInfoUpdateSuccess() {
        activity.binding.loadingAnimation.visibility = View.GONE
        activity.binding.startButton.visibility = View.VISIBLE
    }
}
