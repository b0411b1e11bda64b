/*
 * Connects the interstitial helper's dismiss callback to PreSplashActivity, which must route
 * onward once the ad step ends.
 */
package app.launch

import android.view.View
import ads.InterstitialAdHelper
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

/**
 * Ends the splash start button's ad step: shown or not, the splash routes on to its next screen.
 */
class AdResultCallback(val view: View, val activity: PreSplashActivity) : InterstitialAdHelper.DismissCallback {
    fun onResult(shown: Boolean) {
        activity.routeToNextScreen()
    }
}
