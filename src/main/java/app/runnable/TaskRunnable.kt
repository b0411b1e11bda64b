/*
 * One Runnable class carries many unrelated jobs and chooses among them by an integer code,
 * casting target to the type that code expects. The jobs include notifying a listener, advancing a
 * task, looking up a method by reflection and then releasing waiters, and pausing or hiding a view
 * holder. Others run a video preload pass that reschedules itself, remove a stored app set ID 390
 * days after its last use, or decide whether a consent form must be shown before the pre-splash
 * activity continues. Every code outside 0–13 falls into the last branch, which forwards campaign
 * referral data to an event logger on its worker thread.
 */
package app.runnable

import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View

import app.callbacks.ActivityHolder
import appset.AppSetIdHelper
import client.ClientLog
import client.UiThread
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.google.android.gms.internal.ads.Dl
import com.google.android.gms.internal.ads.Ek
import com.google.android.gms.internal.ads.Lk
import com.google.android.gms.internal.ads.PZ
import com.google.android.gms.internal.ads.Pk
import com.google.android.gms.internal.ads.R7
import com.google.android.gms.internal.ads.U6
import com.google.android.gms.internal.ads.aA
import com.google.android.gms.internal.ads.aw
import com.google.android.gms.internal.ads.bm
import com.google.android.gms.internal.ads.eA
import com.google.android.gms.internal.ads.fl
import com.google.android.gms.internal.ads.j7
import com.google.android.gms.internal.ads.kb
import com.google.android.gms.internal.ads.nl
import com.google.android.gms.internal.ads.ol
import com.google.android.gms.internal.ads.ql
import com.google.android.gms.internal.ads.tl
import com.google.android.gms.internal.ads.vJ
import com.google.android.gms.internal.ads.xC
import com.google.android.gms.internal.ads.zzaut
import com.google.android.gms.internal.consent_sdk.zzg
import consent.ConsentComponents
import consent.FormBuilder
import consent.FormPresenter
import consent.LoadedForm
import consent.PresenterProvider
import consent.ThreadGuard
import listeners.ConsentErrorListener
import measurement.CampaignTracker
import measurement.EventLogger
import measurement.MeasurementService
import measurement.WorkerThread
import services.AdServices
import splash.SplashContinuation
import util.MainThread
import util.StatefulTask
import work.DeferredWork

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Collections

/**
 * type picks the branch in run(), and target is cast to the class that branch expects. A
 * mismatched pair throws ClassCastException when the task runs, not when it is built.
 */
class TaskRunnable(val type: Int, val target: Any) : Runnable {
    constructor(helper: AppSetIdHelper): this(12,helper)

    override fun run() {
        when (type) {
            0 -> {
                // Nothing happens when the listener is null. A RemoteException from g2 is logged
                // and not rethrown, so the task still ends normally.
                val listener = (target as CompletionNotifier).listener
                if (listener != null) {
                    try {
                        listener.g2(Collections.emptyList())
                    } catch (e: RemoteException) {
                        ClientLog.logException("Could not notify onComplete event.", e)
                    }
                }
            }

            1 -> {
                (target as DeferredWork).perform()
            }

            2 -> {
                // State 4 is stored before advance() is called, so advance runs with it already
                // set.
                val waitTask = target as StatefulTask
                waitTask.state = 4
                waitTask.advance()
            }

            3 -> {
                val r7 = target as R7
                try {
                    // The class name, and below it the method name, are the bytes U6.b returns for
                    // r7.b and r7.c with r7.a.e, read as UTF-8. The class is loaded through
                    // r7.a.c.
                    val className =
                        String(U6.b(r7.b, r7.a.e), Charsets.UTF_8)
                    val clazz = r7.a.c.loadClass(className)
                    if (clazz != null) {
                        val methodName =
                            String(U6.b(r7.c, r7.a.e), Charsets.UTF_8)
                        // The found Method goes into r7.d, looked up with the parameter types
                        // r7.e. On any of the caught failures r7.d keeps its previous value.
                        r7.d = clazz.getMethod(methodName, *r7.e)
                    }
                } catch (ignored: zzaut) {
                } catch (ignored: UnsupportedEncodingException) {
                } catch (ignored: ClassNotFoundException) {
                } catch (ignored: NoSuchMethodException) {
                } catch (ignored: NullPointerException) {
                } finally {
                    // Runs in finally, so countDown() happens after success and after every caught
                    // failure alike.
                    r7.f.countDown()
                }
            }

            4 -> {
                val fk = (target as Ek).K
                if (fk != null) {
                    // The cast throws if K holds anything but an Lk. The steps run in this order:
                    // c("pause"), b(), then C is cleared.
                    val lk = fk as Lk
                    lk.c("pause")
                    lk.b()
                    lk.C = false
                }
            }

            5 -> {
                val fk = (target as fl).A
                if (fk != null) {
                    val lk = fk as Lk
                    // INVISIBLE hides x but keeps its layout space. The follow-up j7(3, lk) is
                    // posted to the main-thread handler instead of running inline.
                    lk.x.visibility = View.INVISIBLE
                    MainThread.handler.post(j7(3, lk))
                }
            }

            6 -> {
                preloadVideo()
            }

            7 -> {
                val task = target as eA
                DispatchTask(
                    9, task.a
                ).let {
                    aA.j(it)
                }
            }

            8 -> {
                (target as bm).destroy()
            }

            9 -> {
                (target as vJ).d()
            }

            10 -> {
                // Nothing to do beyond checking the target type
                target as aw
            }

            11 -> {
                signalTimeout()
            }

            12 -> {
                val helper = target as AppSetIdHelper
                val tombstoneTime = AppSetIdHelper.getPreferences(helper.context).getLong(
                    "app_set_id_last_used_time", -1
                )
                val expirationTime: Long = if (tombstoneTime != -1L) {
                    // 390 days after the last use
                    tombstoneTime + 33696000000L
                } else {
                    -1L
                }

                // With no recorded time, expirationTime stays -1 and nothing is removed, however
                // old the ID is.
                if (expirationTime != -1L && System.currentTimeMillis() > expirationTime) {
                    val context = helper.context
                    // apply here is Kotlin's scope function on commit()'s Boolean, not
                    // SharedPreferences.apply, so the write stays synchronous and false leads to
                    // the log line.
                    AppSetIdHelper.getPreferences(context).edit().remove("app_set_id").commit().apply {
                        if (!this) {
                            Log.e(
                                "AppSet", "Failed to clear app set ID generated for App "
                                        .plus(context.packageName.toString())
                            )
                        }
                    }

                    // The timestamp is removed separately from the app_set_id_storage file. Once
                    // it is gone, later runs take the -1 path until a new time is stored.
                    context.getSharedPreferences("app_set_id_storage", 0).edit().remove(
                        "app_set_id_last_used_time"
                    ).commit().apply {
                        if (!this) {
                            Log.e(
                                "AppSet", "Failed to clear app set ID last used time for App "
                                        .plus(context.packageName.toString())
                            )
                        }
                    }
                }

            }

            13 -> {
                val activity = (target as ActivityHolder).activity as PreSplashActivity
                val continuation = SplashContinuation(activity)
                val consentState = ConsentComponents.from(activity).consentState()
                // When is_pub_misconfigured is true, the form is skipped and control goes straight
                // to proceed().
                if (!consentState.store.preferences.getBoolean("is_pub_misconfigured", false)) {
                    // infoUpdated is read under consentState.lock. While it is false the status
                    // stays 0, which leads to the form path.
                    val infoUpdated = synchronized(consentState.lock) {
                        consentState.infoUpdated
                    }
                    var consentStatus = 0
                    if (infoUpdated) {
                        consentStatus = consentState.store.preferences.getInt("consent_status", 0)
                    }
                    // Any status other than 1 or 3 goes through the consent form
                    if (consentStatus != 1 && consentStatus != 3) {
                        val formLoader = ConsentComponents.from(activity).formLoader()
                        ThreadGuard.checkMainThread()
                        // Both listeners hold the continuation. This path returns without calling
                        // proceed() itself, so moving on depends on whichever listener is called.
                        val onLoaded = DispatchListener(activity, 6, continuation)
                        val onError = ConsentErrorListener(continuation)
                        ThreadGuard.checkMainThread()
                        val form = formLoader.cachedForm.get() as LoadedForm?
                        if (form == null) {
                            // With no cached form, onError gets a zzg built from code 3 and the
                            // message, and nothing is presented.
                            onError.onError(zzg(3, "No available form can be built.").a())
                            return
                        }
                        (((formLoader.builderProvider.provide() as FormBuilder).withForm(form).build().presenterProvider as PresenterProvider).obtain() as FormPresenter).present(onLoaded, onError)
                        return
                    }
                }
                // Reached when the misconfigured flag is set or the stored status is 1 or 3.
                continuation.proceed()
            }

            else -> {
                val eventLogger = target as EventLogger
                val appMeasurement: CampaignTracker = eventLogger.campaignTracker
                val service: MeasurementService = appMeasurement.service
                val worker: WorkerThread = service.worker
                MeasurementService.checkInitialized(worker)
                // The task must run on the measurement worker thread; this is asserted before any
                // state is read.
                worker.assertOnWorkerThread()
                // An inactive tracker leaves the referrer and timestamp untouched.
                if (appMeasurement.isActive()) {
                    val expired = appMeasurement.isExpired()
                    val firebaseAnalytics: EventLogger = service.eventLogger
                    val prefs = service.prefs
                    // When expired, the stored referrer is dropped and a _cmpx event is logged
                    // with source and medium "(not set)", _cis "intent" and _cc 1.
                    if (expired) {
                        MeasurementService.checkPrefs(prefs)
                        prefs.campaignReferrer.set(null)
                        val bundle = Bundle()
                        bundle.putString("source", "(not set)")
                        bundle.putString("medium", "(not set)")
                        bundle.putString("_cis", "intent")
                        bundle.putLong("_cc", 1L)
                        MeasurementService.checkLogger(firebaseAnalytics)
                        firebaseAnalytics.logEvent("auto", "_cmpx", bundle)
                    } else {
                        MeasurementService.checkPrefs(prefs)
                        val referrer = prefs.campaignReferrer.get()
                        if (TextUtils.isEmpty(referrer)) {
                            val log = service.log
                            MeasurementService.checkInitialized(log)
                            log.debugChannel.write("Cache still valid but referrer not found")
                        } else {
                            // Worked example: a stored 9,000,000 ms divides to 2 whole hours,
                            // minus one gives 1, so _cc becomes 3,600,000. Any timestamp under
                            // 7,200,000 ms gives 0 or a negative value.
                            val hours =
                                (prefs.campaignTimestamp.get() / 3600000) - 1 // Whole hours, minus one
                            val uri = Uri.parse(referrer)
                            val params = Bundle()
                            // Every query parameter of the referrer is copied into params.
                            // pair.second is that same Bundle, so the _cc added below is part of
                            // the logged event.
                            val pair = Pair(uri.path, params)
                            for (name in uri.queryParameterNames) {
                                params.putString(name, uri.getQueryParameter(name))
                            }
                            pair.second.putLong("_cc", hours * 3600000)
                            // The URI path becomes the event origin, or "app" when the referrer
                            // has no path.
                            var origin: String? = pair.first
                            if (origin == null) {
                                origin = "app"
                            }
                            MeasurementService.checkLogger(firebaseAnalytics)
                            firebaseAnalytics.logEvent(origin, "_cmp", pair.second)
                        }
                        prefs.campaignReferrer.set(null)
                    }
                    MeasurementService.checkPrefs(prefs)
                    // The timestamp is reset to 0 on both the expired and the unexpired path.
                    prefs.campaignTimestamp.set(0L)
                }
            }
        }
    }

    /**
     * Runs one preload pass for a Dl target. It reads flag values, checks the target's state while
     * holding its monitor, and posts progress and completion to the UI thread. It then either
     * schedules another pass or drops the target's registry entry.
     */
    private fun preloadVideo() {
        val videoStreamExoPlayer = target as Dl
        val uniqueId = Dl.t(videoStreamExoPlayer.z)
        var errorType = "error"
        var finishedBuffering = false
        val config = AdConfig.instance
        try {
            // kb.r is read in seconds and scaled to milliseconds. A flag of another type makes a
            // cast throw, which the catch reports with errorType "error".
            val timeoutMs: Long = (config.flagStore.read(kb.r) as Long) * 1000
            val intValue2: Int = config.flagStore.read(kb.q) as Int
            val booleanValue: Boolean = config.flagStore.read(kb.G1) as Boolean

            synchronized(videoStreamExoPlayer) {
                // The checks run in a fixed order: time since D, then the abort flag A, then the
                // done flag B. For example, with kb.r = 30, a pass 31,000 ms after D fails with
                // downloadTimeout even if A is also set.
                if (System.currentTimeMillis() - videoStreamExoPlayer.D > timeoutMs) {
                    // Preloading timed out
                    errorType = "downloadTimeout"
                    throw IOException("Timeout reached. Limit: " + timeoutMs + " ms")
                }
                if (videoStreamExoPlayer.A) {
                    errorType = "externalAbort"
                    throw IOException("Abort requested before buffering finished. ")
                }
                // With B set, the pass counts as finished without touching the player.
                // return@synchronized leaves only the lock block, not the function.
                if (videoStreamExoPlayer.B) {
                    finishedBuffering = true
                    return@synchronized
                }
                val exoPlayer: PZ? = videoStreamExoPlayer.y.D
                if (exoPlayer == null) {
                    // Source was released before preloading was completed
                    errorType = "exoPlayerReleased"
                    throw IOException("ExoPlayer was released during preloading.")
                }
                val duration: Long = exoPlayer.n()
                // A duration of zero or less skips all progress work and leaves finishedBuffering
                // false, so another pass follows.
                if (duration > 0) { // Make sure that we got an actual duration value
                    val bufferedPosition: Long = videoStreamExoPlayer.y.D.m()
                    // A ql update is posted only when the buffered position differs from the last
                    // one saved in E.
                    if (bufferedPosition != videoStreamExoPlayer.E) {
                        UiThread.handler.post(
                            ql(
                                videoStreamExoPlayer,
                                videoStreamExoPlayer.z,
                                uniqueId,
                                bufferedPosition,
                                duration,
                                if (booleanValue) (if (videoStreamExoPlayer.y.P != null && videoStreamExoPlayer.y.P!!.o) 0L else videoStreamExoPlayer.y.H.toLong()) else -1L,
                                if (booleanValue) videoStreamExoPlayer.y.s().toLong() else -1L,
                                if (booleanValue) videoStreamExoPlayer.y.o().toLong() else -1L,
                                bufferedPosition > 0,
                                Pk.v.get(),
                                Pk.w.get()
                            )
                        )
                        videoStreamExoPlayer.E = bufferedPosition
                    }
                    // The pass finishes when everything is buffered, posting tl, or when y.H
                    // reaches the kb.q value with some data buffered. For example, duration 10,000
                    // with 4,000 buffered still ends once y.H ≥ kb.q.
                    if (bufferedPosition >= duration) {
                        UiThread.handler.post(tl(videoStreamExoPlayer, videoStreamExoPlayer.z, uniqueId, duration))
                        finishedBuffering = true
                    } else if (videoStreamExoPlayer.y.H >= intValue2 && bufferedPosition > 0) {
                        finishedBuffering = true
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including the three IOExceptions above, ends preloading after a() and
            // after l() receives errorType, which stays "error" when no check set it.
            ClientLog.logMessage("Failed to preload url " + videoStreamExoPlayer.z + " Exception: " + e.message)
            AdServices.instance.exceptionReporter.report("VideoStreamExoPlayerCache.preload", e)
            videoStreamExoPlayer.a()
            finishedBuffering = true
            videoStreamExoPlayer.l(videoStreamExoPlayer.z, uniqueId, errorType, Dl.u(errorType, e))
        }
        // Each further pass is a new code-6 TaskRunnable posted after kb.s ms, so passes repeat
        // until one finishes or fails.
        if (!finishedBuffering) {
            // If we didn't download the whole video, let's do another pass
            // and try to preload more.
            MainThread.handler.postDelayed(
                TaskRunnable(
                    6, videoStreamExoPlayer
                ), config.flagStore.read(kb.s) as Long
            )
        } else {
            // Preloading is over (finished, stopped or failed): drop the registry entry.
            val cacheRegistry: ol = AdServices.instance.preloadRegistry
            // Reached on completion, on B and on failure alike, removing key C from the registry's
            // map v.
            val cacheKey: nl = videoStreamExoPlayer.C
            cacheRegistry.v.remove(cacheKey)
        }
    }

    /**
     * Calls w4 with code 3 and the timeout message while holding the xC object's monitor.
     */
    private fun signalTimeout() {
        val obj = target as xC
        synchronized(obj) { obj.w4(3, "Signal collection timeout.") }
    }
}
