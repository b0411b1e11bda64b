/*
 * Decides whether an interstitial may appear from the pre-splash screen and, if so, shows a
 * blocking progress dialog and posts AdDelayRunnable to run one second later. Every early exit
 * answers the stored callback with false. The listener object clears the ad reference and answers
 * the callback when the ad object calls it. The helper is shared through the companion's instance
 * field.
 */
package ads

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Log
import app.launch.AdResultCallback
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity

class InterstitialAdHelper {

    var prefsHelper: AppPrefs? = null
    var interstitialAd: B3.a_2? = null
    var dialog: Dialog? = null

    var context: Context? = null
    var callback: DismissCallback? = null

    interface DismissCallback

    /**
     * The callback is stored first so the listener and AdDelayRunnable can answer it later. A null
     * context throws at the network check.
     */
    fun showAd(context: PreSplashActivity?, callback: AdResultCallback) {
        this.callback = callback

        if (!AnalyticsLogger.isNetworkAvailable(context!!)) {
            callback.onResult(false)
            return
        }
        if (prefsHelper == null) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(context)
                AppPrefs.prefs = (context!!.getSharedPreferences(
                    context!!.packageName,
                    Context.MODE_PRIVATE
                ))
            }
            prefsHelper = AppPrefs.instance
        }

        // While the app open flag is cleared, skip this ad once and set the flag again
        if (!AppOpenAdManager.getOpenAdAllowed()) {
            AppOpenAdManager.setOpenAdAllowed(true)
            callback.onResult(false)
            return
        }

        // Agar app purchased hai toh ad na dikhaye just callback chalao
        if (!AppPrefs.prefs!!.getBoolean("isAdShown", true)) {
            callback.onResult(false)
            Log.d("TAG", "MYIntCon: app purchased")
            return
        }

        Log.d("ClickCounter", "MYIntCon pre: " + AppPrefs.getUserActionCounter())
        // Agar user ne minimum required actions nahi liye hai toh counter increase kare
        if (AppPrefs.getUserActionCounter() < AppPrefs.prefs!!.getInt("firebaseBtnClickCounter", 1)) {
            AppPrefs.setUserActionCounter(AppPrefs.getUserActionCounter() + 1)
            Log.d("ClickCounter", "MYIntCon: " + AppPrefs.getUserActionCounter())
            callback.onResult(false)
            Log.d("TAG", "MYIntCon: Main user action counter not reached")
            return
        }

        // Agar ad loaded nahi hai toh ad na dikhaye just callback chalao
        if (interstitialAd == null) {
            callback.onResult(false)
            return
        }

        try {
            // Dialog failures are only logged, so the delayed step still runs. The dialog cannot
            // be cancelled, so it stays until AdDelayRunnable dismisses it.
            dialog = Dialog(context!!)
            dialog!!.setContentView(R.layout.ad_progress_dialog)
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Agar sb shi hai toh ye portion run hoga
        try {
            // Handler() binds to the calling thread's looper. On a thread without one, the
            // constructor throws and false is reported.
            Handler().postDelayed(AdDelayRunnable(this, context), 1000L)
        } catch (e: Exception) {
            // Agar koi error aaye toh safe rahe isliye callback chala do
            callback.onResult(false)
        }
    }

    /**
     * Handlers e, b and c null interstitialAd, so later showAd calls exit early until a new ad is
     * assigned. b reports true and c reports false when a callback is set.
     */
    val adListener: Y0.d_2 = object : Y0.d_2() {
        override fun e() {
            Log.e("interstialadschecking", "ad shownfull screen")
            interstitialAd = null
        }

        override fun b() {
            interstitialAd = null
            Log.e("interstialadschecking", "ad dismissed")
            if (callback != null) {
                (callback as AdResultCallback).onResult(true)
            }
        }

        override fun d() {
            Log.e("interstialadschecking", "ad impression")
        }

        override fun c(adError: p3.b_2) {
            interstitialAd = null
            Log.e("interstialadschecking", "ad failed")
            if (callback != null) {
                (callback as AdResultCallback).onResult(false)
            }
        }
    }

    companion object {
        @JvmField
        var instance: InterstitialAdHelper? = null

        fun getInstance(): InterstitialAdHelper? = instance

        fun setInstance(helper: InterstitialAdHelper) {
            instance = helper
        }
    }
}
