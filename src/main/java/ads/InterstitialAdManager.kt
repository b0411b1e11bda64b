/*
 * Keeps one loaded ad object in interstitialAd, usually reached through the getInstance singleton,
 * and shows it only after a set number of user actions. loadAd requests a new object when ads are
 * enabled, the network is up and none is held; on success it attaches adCallback to it. showAd
 * runs a chain of gates and calls the OnAdCloseListener with false whenever it does not show. When
 * it does show, adCallback later reports true on dismissal and reloads. The static isLoading and
 * adState are shared with AppOpenAdManager, which reads adState so it does not show over this ad.
 */
package ads

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.AmharicKeybaordApp
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class InterstitialAdManager {


    /**
     * Reports the outcome of showAd: true comes only from the dismissal path in adCallback.b, and
     * false from every skip or failure.
     */
    fun interface OnAdCloseListener {
        fun onAdFinished(status: Boolean)
    }

    /**
     * Set only by a successful load. Every adCallback method except d clears it, so each object is
     * shown at most once.
     */
    var interstitialAd: B3.a_2? = null
    /**
     * Filled lazily by showAd from AppPrefs.instance. adCallback.b dereferences it with !!, so b
     * relies on showAd having run first.
     */
    var prefsHelper: AppPrefs? = null
    var loadingDialog: Dialog? = null
    var context: Context? = null
    /**
     * Overwritten on every showAd call, so only the most recent caller hears about dismissal or
     * failure.
     */
    var closeListener: OnAdCloseListener? = null
    val adCallback: Y0.d_2 = object : Y0.d_2() {
        // e sets adState to 1 and drops the reference at show time. A showAd call made while this
        // ad is up finds no object and reports false; isLoading is still true, so no load starts.
        override fun e() {
            Log.e("interstialadschecking", "ad shownfull screen")
            adState = 1
            interstitialAd = null
        }

        override fun c(adError: p3.b_2) {
            // Called when fullscreen content failed to show.

            isLoading = false
            adState = 0
            interstitialAd = null

            Log.e("interstialadschecking", "ad failed")

            if (closeListener != null) {
                closeListener!!.onAdFinished(false)
            }
        }

        // b zeroes the action counter before calling the listener with true, then reloads with
        // AmharicKeybaordApp.appClassIns instead of the activity context.
        override fun b() {
            isLoading = false
            adState = 0
            interstitialAd = null
            prefsHelper!!.userActionCounter = 0
            Log.e("interstialadschecking", "ad dismissed")

            if (closeListener != null) {
                closeListener!!.onAdFinished(true)
            }
            if (prefsHelper != null && !AppPrefs.isAppPurchased()) {
                loadAd(AmharicKeybaordApp.appClassIns)
            }
        }

        override fun d() {
            // Called when an impression is recorded for an ad.
            Log.e("interstialadschecking", "ad impression")

        }
    }

    /**
     * Does nothing when ads are disabled, there is no network, or an ad is already held. A
     * successful load leaves isLoading true, and only dismissal, a failed show or a failed load
     * clears it, so showAd will not start a second load meanwhile.
     */
    fun loadAd(context: Context?) {
        // adsEnabled is a static switch; when it is false nothing is stored and no request is
        // made.
        if (adsEnabled) {
            // The context is stored even when the network check or the held object ends the load
            // right after.
            this.context = context
            if (context != null && AnalyticsLogger.isNetworkAvailable(context)) {
                if (interstitialAd != null) {
                    return
                }
                Log.d("TAG", "MYIntCon: Main new req gone")
                isLoading = true

                Log.e("interstialadschecking", "loading new add")
                val adRequest = p3.f_2(p3.f_2.a_2())
                B3.a_2.b(context,
                    context.getString(R.string.interstitail_id),
                    adRequest,
                    object : B3.b_2() {
                        override fun d(loadAdError: p3.k_2) {
                            // Handle the error
                            adState = 0

                            Log.e("interstialadschecking", "ad Failed")

                            interstitialAd = null
                            isLoading = false
                            Log.d("TAG", "MYIntCon: ad failed ")
                        }

                        // adCallback is attached as soon as the object arrives, so its events
                        // reach adCallback without further setup.
                        override fun e(ad: Any) {
                            val newInterstitialAd = ad as B3.a_2

                            adState = 0
                            Log.e("interstialadschecking", "ad loaded")
                            interstitialAd = newInterstitialAd
                            interstitialAd!!.c(adCallback)
                            Log.d("TAG", "MYIntCon: Main ad load")
                        }
                    })
            }
        }
    }

    /**
     * Drops the singleton so that getInstance builds a new one. The old object's interstitialAd
     * and listener go with it, while adState and the other statics keep their values.
     */
    fun reset() {
        instance = null
        isLoading = false
        Log.d("TAG", "setNUll: show Add")
    }

    fun showAd(context: Context?, listener: OnAdCloseListener) {

        closeListener = listener

        if (context == null) {
            listener?.onAdFinished(false)
            return
        }
        if (!AnalyticsLogger.isNetworkAvailable(context)) {

            listener?.onAdFinished(false)
            return
        }

        if (prefsHelper == null) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(context)
                AppPrefs.prefs =
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            }
            prefsHelper = AppPrefs.instance!!
        }

        // After an app-open ad shows, openAdAllowed is false. The first call here uses that up: it
        // sets the flag back to true and skips this show.
        if (!AppOpenAdManager.openAdAllowed!!) {
            AppOpenAdManager.openAdAllowed = true
            listener?.onAdFinished(false)
            return
        }

        // isAdShown defaults to true, and a stored false skips every show. A null prefs makes the
        // !! throw.
        if (!AppPrefs.prefs?.getBoolean("isAdShown", true)!!) {
            listener?.onAdFinished(false)
            Log.d("TAG", "MYIntCon: app purchased")
            return
        }


        Log.d("ClickCounter", "MYIntCon pre: " + prefsHelper!!.userActionCounter)




        // With firebaseBtnClickCounter = 3, calls made with the counter at 0, 1 and 2 increment it
        // and skip, and the fourth call may show. With the default of 1, every second call can
        // show, because the counter returns to 0 when the ad is shown.
        if (prefsHelper!!.userActionCounter < (AppPrefs.prefs?.getInt(
                "firebaseBtnClickCounter",
                1
            ))!!
        ) {
            prefsHelper!!.userActionCounter = prefsHelper!!.userActionCounter + 1
            Log.d("ClickCounter", "MYIntCon: " + prefsHelper!!.userActionCounter)
            listener.onAdFinished(false)
            Log.d("TAG", "MYIntCon: Main user action counter not reached")
            return
        }



        if (interstitialAd != null) {
            try {
                Log.e("interstialadschecking", "Showing")
                try {
                    loadingDialog = Dialog(context)
                    loadingDialog!!.setContentView(R.layout.custom_progress_dialog)
                    loadingDialog!!.setCancelable(false)
                    loadingDialog!!.setCanceledOnTouchOutside(false)
                    // The transparent window background leaves only the progress layout visible
                    // over the activity.
                    loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    loadingDialog!!.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A non-cancelable dialog shows for 1000 ms first. The counter resets just before
                // showing, and if context is not an AppCompatActivity the cast throws and the
                // listener gets false.
                Handler().postDelayed(Runnable {
                    try {
                        loadingDialog?.dismiss()
                        Log.d("TAG", "MYIntCon: Main ad shown")

                        adState = 1
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs(context)
                            AppPrefs.prefs =
                                context.getSharedPreferences(
                                    context.packageName,
                                    Context.MODE_PRIVATE
                                )
                        }
                        AppPrefs.instance!!.userActionCounter = 0
                        interstitialAd!!.e(context as AppCompatActivity)
                    } catch (exception: Exception) {
                        // closeListener!! here assumes that showAd set the listener, which it does
                        // at its start.
                        closeListener!!.onAdFinished(false)
                    }


                }, 1000)
            } catch (exception: Exception) {
                if (closeListener != null) {
                    closeListener!!.onAdFinished(false)
                }
            }
        } else {
            // Reports false at once, then starts a load only if none is pending and the app is not
            // purchased; the object that arrives serves a later call.
            listener.onAdFinished(false)
            if (!isLoading) {
                Log.d("TAG", "MYIntCon: Main load req from showMethod")
                if (prefsHelper != null && !AppPrefs.isAppPurchased()) {

                    loadAd(context)
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: InterstitialAdManager? = null
        var isLoading = false

        /**
         * Both the delayed runnable and adCallback.e set it to 1. Load results, dismissal and show
         * failure reset it to 0.
         */
        var adState = 0 //0 not start  1 started

        /**
         * A Boolean view of adState; assigning true or false writes 1 or 0.
         */
        var isAdShowing: Boolean
            get() = adState == 1
            set(value) {
                adState = if (value) 1 else 0
            }

        var flag = false

        @JvmField
        var adsEnabled = true
        var boxedTrue: Boolean? = true
        /**
         * Creates the shared instance lazily; after reset(), the next call makes a fresh one.
         */
        @JvmStatic
        fun getInstance(): InterstitialAdManager {
            if (instance == null) {
                instance = InterstitialAdManager()
            }
            return instance!!
        }
    }
}
