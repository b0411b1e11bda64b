/*
 * Runs after a delay to dismiss the helper's progress dialog, create the shared AppPrefs singleton
 * if it is missing, reset the user action counter and hand the activity to the helper's stored
 * interstitial object. Any exception, including a null ad object, reports false through the
 * helper's callback.
 */
package ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.launch.AdResultCallback
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

class AdDelayRunnable(manager: InterstitialAdHelper, context: PreSplashActivity) : Runnable {
    val context: Context
    val manager: InterstitialAdHelper

    init {
        this.context = context
        this.manager = manager
    }

    override fun run() {
        try {
            manager.dialog?.dismiss()
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(context)
                AppPrefs.prefs = (context.getSharedPreferences(
                    context.packageName,
                    Context.MODE_PRIVATE
                ))
            }
            // Resetting to zero means the helper's click-counter check must pass again before the
            // next ad attempt.
            AppPrefs.setUserActionCounter(0)
            manager.interstitialAd!!.e(context as AppCompatActivity)
        } catch (e: Exception) {
            (manager.callback as AdResultCallback).onResult(false)
        }
    }
}
