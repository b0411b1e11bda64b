/*
 * Keeps one ad object in appOpenAd and shows it when the app process returns to the foreground.
 * The constructor registers this instance for activity callbacks, which keep currentActivity up to
 * date, and for the process ON_START event, which calls showAdIfAvailable. loadAd requests an
 * object unless prefs turn the feature off or the held one is under four hours old.
 * showAdIfAvailable shows it over a spinning loading dialog only when no interstitial is active,
 * the current activity is not a splash screen and splash handling is done; otherwise it starts a
 * load. The companion flags isAppOpenShowing and openAdAllowed are shared with
 * InterstitialAdManager, which skips one interstitial after this ad shows.
 */
package ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.callbacks.DelayedRunnable
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.AmharicKeybaordApp
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.Splash
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import java.util.Date

/**
 * application receives the activity callbacks and supplies the ad unit string; context is used
 * only in init to seed AppPrefs.
 */
class AppOpenAdManager(
    val application: AmharicKeybaordApp, context: Context

) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set to null by both the b and c callbacks, so each loaded object is shown at most once.
     */
    var appOpenAd: r3.a_2? = null
    var loadCallback: r3.a_2.a_3? = null
    var currentActivity: Activity? = null
    var isLoadingAd = false
    /**
     * Epoch milliseconds of the last successful load; together with appOpenAd it decides freshness
     * against the four-hour window.
     */
    var loadTime: Long = 0
    /**
     * A new dialog is created for each show; the ad callbacks and onActivityStopped dismiss it.
     */
    var loadingDialog: Dialog? = null
    var loadingImage: ImageView? = null

    init {



        // This registration sits outside the try, so activity tracking still works if the process
        // observer or the prefs setup throws.
        application.registerActivityLifecycleCallbacks(this)
        try {
            val processLifecycle = ProcessLifecycleOwner.get().lifecycle
            processLifecycle.addObserver(this)
            // Seeds the shared AppPrefs singleton and its package-named SharedPreferences only
            // when nothing has done so yet; every manager here repeats this guard before it reads
            // prefs.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(context)
                AppPrefs.prefs =
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops when OpenAppShowAd is false (default true) or prefs cannot be read. While appOpenAd is
     * under four hours old no request goes out; an older one is dropped and a new one requested.
     */
    fun loadAd() {

        try {
            // A null appClassIns throws NullPointerException, which the catch below does not
            // handle; callers such as showAdIfAvailable and the b callback wrap loadAd in their
            // own try.
            val appInstance = AmharicKeybaordApp.appClassIns!!

            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(appInstance)
                AppPrefs.prefs =
                    appInstance.getSharedPreferences(appInstance.packageName, Context.MODE_PRIVATE)
            }
            if (AppPrefs.instance != null) {
                try {
                    val adAppOpenStats =
                        AppPrefs.prefs!!.getBoolean("OpenAppShowAd", true)
                    if (!adAppOpenStats) {
                        return
                    }
                } catch (e: Exception) {
                    return
                }
            }
        } catch (e: Resources.NotFoundException) {
            return
        }

        try {
            // 3600000 * 4 is 14,400,000 ms. An object loaded 3 h 59 m ago returns here; one loaded
            // 4 h 1 m ago falls through and is replaced.
            if (appOpenAd != null && Date().time - loadTime < 3600000 * 4) return
            if (appOpenAd != null) {

                appOpenAd = null
            }
            // A fresh callback is built for each request. d only logs and clears isLoadingAd, and
            // appOpenAd is already null at that point; e stores the object and stamps loadTime.
            loadCallback = object : r3.a_2.a_3() {
                override fun d(loadAdError: p3.k_2) {
                    Log.d(LOG_TAG, "failed to load")
                    isLoadingAd = false
                }

                override fun e(openAd: Any) {
                    // The unchecked cast throws ClassCastException on another type, and loadTime
                    // is stamped only after the cast succeeds.
                    appOpenAd = openAd as r3.a_2
                    loadTime = Date().time

                    Log.d("TAG", "onAdLoaded_OpenAd isLoaded: ")
                    // isLoadingAd is true only while a request runs, so showAdIfAvailable asks
                    // again once this ad is shown or dropped.
                    isLoadingAd = false
                }
            }
            val request = p3.f_2(p3.f_2.a_2())
            // The flag is set before the request goes out, so the else branch of showAdIfAvailable
            // does not start a second request while this one is pending.
            isLoadingAd = true
            if (application != null) {
                r3.a_2.b(
                    application,
                    application.resources.getString(R.string.open_ad_id),
                    request,
                    loadCallback!!
                )
            }
        } catch (e: Resources.NotFoundException) {
        }
    }

    /**
     * Returns silently when prefs turn ads off, when an interstitial has adState 1, when
     * currentActivity is Splash or PreSplashActivity, or when splash is not yet handled. It shows
     * the ad only when isAppOpenShowing is false and a fresh appOpenAd exists. In every other case
     * it logs and, if no request is pending, calls loadAd.
     */
    fun showAdIfAvailable() {

        try {
            val appInstance = AmharicKeybaordApp.appClassIns!!

            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(appInstance)
                AppPrefs.prefs =
                    appInstance.getSharedPreferences(appInstance.packageName, Context.MODE_PRIVATE)
            }
            if (AppPrefs.instance != null) {
                val adAppOpenStats =
                    AppPrefs.prefs!!.getBoolean("OpenAppShowAd", true)
                if (!adAppOpenStats) {
                    return
                }
            }

            if (!isAppOpenShowing && appOpenAd != null && Date().time - loadTime < 3600000 * 4) {
                // InterstitialAdManager sets adState to 1 while its own ad is shown, and this
                // manager skips its ad then.
                if (InterstitialAdManager.adState == 0) {
                    if (currentActivity is Splash || currentActivity is PreSplashActivity || currentActivity is PreSplashActivity) {
                        return
                    }
                    if (TechAmharicKeyboardService.appInstance == null) {
                    }
                    if (PreSplashActivity.splashHandled) {
                        val fullScreenContentCallback: Y0.d_2 =
                            object : Y0.d_2() {
                                // b clears the held object and the showing flag, requests the next
                                // object, zeroes userActionCounter so interstitial counting starts
                                // over, and closes the loading dialog.
                                override fun b() {
                                    appOpenAd = null
                                    isAppOpenShowing = false
                                    try {
                                        loadAd()
                                    } catch (ignored: Exception) {
                                    }
                                    val activity = currentActivity
                                    if (activity != null) {
                                        if (AppPrefs.instance == null) {
                                            AppPrefs.instance = AppPrefs(activity)
                                            AppPrefs.prefs = activity.getSharedPreferences(
                                                activity.packageName,
                                                Context.MODE_PRIVATE
                                            )
                                        }
                                        AppPrefs.instance!!.userActionCounter = 0
                                    }

                                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                                        try {
                                            loadingDialog!!.dismiss()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                // c does the same cleanup as b, except it leaves isAppOpenShowing
                                // unchanged and starts no new load.
                                override fun c(adError: p3.b_2) {

                                    val ctx = currentActivity
                                    if (ctx != null) {
                                        if (AppPrefs.instance == null) {
                                            AppPrefs.instance = AppPrefs(ctx)
                                            AppPrefs.prefs = ctx.getSharedPreferences(
                                                ctx.packageName,
                                                Context.MODE_PRIVATE
                                            )
                                        }
                                        AppPrefs.instance!!.userActionCounter = 0
                                    }

                                    appOpenAd = null

                                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                                        try {
                                            loadingDialog!!.dismiss()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }

                                // Setting openAdAllowed to false makes the next
                                // InterstitialAdManager.showAd call skip once and set it back to
                                // true.
                                override fun e() {
                                    isAppOpenShowing = true
                                    openAdAllowed = false
                                }
                            }
                        // The callback is attached before the delayed step is posted, so whatever
                        // that step does with the object already has it.
                        appOpenAd!!.c(fullScreenContentCallback)
                        // currentActivity!! throws when no activity is tracked, and the outer
                        // catch then drops this show.
                        showLoadingDialog(currentActivity!!)
                        // DelayedRunnable receives code 3 and this manager, and runs 1000 ms after
                        // the dialog appears, on the calling thread's looper.
                        Handler().postDelayed(DelayedRunnable(3, this), 1000)
                    }
                }
            } else {
                Log.d(LOG_TAG, "Can not show ad.")
                if (!isLoadingAd) loadAd()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Replaces loadingDialog with a new full-screen dialog that the user cannot cancel, with
     * loadingImage spinning via R.anim.rotate. The animation is loaded with currentActivity rather
     * than con. Only Resources.NotFoundException is caught; other errors reach the catch in
     * showAdIfAvailable.
     */
    fun showLoadingDialog(con: Activity) {
        try {
            loadingDialog = Dialog(con)
            loadingDialog!!.setContentView(R.layout.openapp_loading_dialog)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.show()
            loadingImage = loadingDialog!!.findViewById(R.id.loadingImage)
            loadingDialog!!.window!!.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            loadingImage!!.startAnimation(
                AnimationUtils.loadAnimation(
                    currentActivity,
                    R.anim.rotate
                )
            )
        } catch (e: Resources.NotFoundException) {
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * Both start and resume record the activity, so currentActivity is the one most recently
     * brought forward.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}
    /**
     * Dismisses a showing loading dialog whenever any activity stops, whether or not that activity
     * owns the dialog.
     */
    override fun onActivityStopped(activity: Activity) {
        if (loadingDialog!= null && loadingDialog!!.isShowing){
            try {
                loadingDialog!!.dismiss()
            }catch (e:Exception){
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Any destroyed activity clears the field, even if another activity is current; the next start
     * or resume sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the process's first activity starts, so this runs
     * on each return from the background, not on each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        try {
            showAdIfAvailable()
        } catch (ignored: Exception) {
        }
    }

    companion object {
        private const val LOG_TAG = "MyOpenManager"
        /**
         * Process-wide flag, also exposed as appOpenShowing for Java callers.
         */
        var isAppOpenShowing = false

        @JvmField
        var openAdAllowed: Boolean? = true

        var appOpenShowing: Boolean
            @JvmName("appOpenShowing") get() = isAppOpenShowing
            @JvmName("appOpenShowing") set(value) {
                isAppOpenShowing = value
            }

        /**
         * Throws if openAdAllowed has been set to null.
         */
        fun getOpenAdAllowed(): Boolean = openAdAllowed!!

        fun setOpenAdAllowed(allowed: Boolean) {
            openAdAllowed = allowed
        }
    }

}
