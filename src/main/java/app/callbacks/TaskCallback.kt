/*
 * One class serves several interfaces, and callbackId together with the type of target picks the
 * behavior. When an ad closes, id 4 ends an ImageCopper flow and any other id opens CustomizeClass
 * from a HomeFragment. For a completer, id 1 stores it on an AfWaiter and any other id stores it
 * on a CaptureHolder. The two then overloads cast target and pass it on unchanged.
 */
package app.callbacks

import adcallback.AdFinishedCallback
import ads.InterstitialAdManager
import android.content.Intent
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.home.HomeFragment
import app.prefs.AppPrefs
import capture.CaptureHolder
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.common.Utils
import pipeline.AfWaiter

class TaskCallback(private val callbackId: Int, private val target: Any) : AdFinishedCallback,
    CallbackToFutureAdapter.Resolver<Any>, InterstitialAdManager.OnAdCloseListener ,
    SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?> {

    override fun onAdFinished(success: Boolean) {
        when (callbackId) {
            4 -> {
                val imageCopper = target as ImageCopper
                val adCounter: Int

                // Only a successful ad resets the counter to 0, and checkNotNull throws if
                // imageUri is null. The success screen opens either way.
                if (success) {
                    checkNotNull(imageCopper.imageUri)
                    adCounter = 0
                    AppPrefs.setAdCounter(adCounter)
                }

                val intent = Intent(
                    imageCopper,
                    SusscefullActivity::class.java
                ).putExtra("pos", 44).putExtra("themePosition", 50)
                imageCopper.startActivity(intent)

                // The dialog is dismissed before finish(), so it closes while its activity is
                // still alive.
                val loadingDialog = imageCopper.loadingDialog
                if (loadingDialog != null) {
                    loadingDialog.dismiss()
                }
                imageCopper.finish()
            }
            else -> {
                // This path neither looks at success nor resets the counter; it only opens
                // CustomizeClass.
                val homeFragment = target as HomeFragment
                val intent = Intent(homeFragment.activity, CustomizeClass::class.java)
                homeFragment.startActivity(intent)
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        when (callbackId) {
            // The completer is stored on the target, not completed here, so the target decides
            // when the future finishes. The returned string is only the future's debug label.
            1 -> {
                (target as AfWaiter).completer = completer
                return "waitFor3AResult"
            }
            else -> {
                (target as CaptureHolder).completer = completer
                return "CaptureCompleteFuture"
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        return Utils.c(target as TaskCompletionSource<Any?>, task)
    }

    /**
     * appCheckToken must be an AppCheckToken, or the cast throws ClassCastException.
     */
    override fun then(appCheckToken: Any?): Task<Any?> {
        return DefaultFirebaseAppCheck.c(
            target as DefaultFirebaseAppCheck,
            appCheckToken as AppCheckToken
        )
    }
}
