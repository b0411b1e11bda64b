/*
 * Forwards each interface method to the single target, which every method casts to its own fixed
 * type, so one instance only serves the interfaces its target matches. The crop result either
 * reloads the image asynchronously or cancels the activity, the completer is handed to a
 * MeteringTask on the handler's executor, and the ad, deferred and continuation methods start an
 * activity or pass target to static helpers.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import ads.InterstitialAdManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.home.HomeFragment
import cameraconfig.ConfigRegistry
import com.dalrodex.cropper.CropImageActivity
import com.dalrodex.cropper.CropImageView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import results.ValueCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.RejectedExecutionException

/**
 * Shared callback forwarding each callback interface to [target].
 */
class ProxyCallback(val target: Any) :
    CallbackToFutureAdapter.Resolver<Any?>,
    ConfigRegistry.Callback,
    ValueCallback,
    InterstitialAdManager.OnAdCloseListener,
    Deferred.DeferredHandler<Any>,
    SuccessContinuation<Any?, Any?> {

    override fun onResult(result: Any?) {
        val activity = target as CropImageActivity
        // The result must be a Boolean; false leaves the activity untouched.
        val value: Boolean = (result as Boolean)
        if (value) {
            val uri: Uri? = activity.imageUri
            if (uri == null) {
                // Result code 0 equals Activity.RESULT_CANCELED, reported when there is no image
                // to crop.
                activity.setResult(0)
                activity.finish()
            } else {
                activity.imageUri = uri
                val cropImageView: CropImageView? = activity.cropImageView
                if (cropImageView != null) {
                    // A missing crop view skips the reload silently.
                    cropImageView.setImageUriAsync(uri)
                }
            }
        }
    }

    /**
     * Opens the font screen whatever status is; the ad counter is not reset here.
     */
    override fun onAdFinished(status: Boolean) {
        val fragment = target as HomeFragment
        fragment.startActivity(Intent(fragment.getActivity(), FontClass::class.java))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return run {
            val handler = target as MeteringSessionHandler
            try {
                handler.executor.execute(
                    MeteringTask(handler, 0, completer)
                )
            } catch (ignored: RejectedExecutionException) {
                // If the executor is shut down the future fails at once instead of staying
                // pending.
                completer.setException(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
            }
            "isMeteringRepeatingAttached"
        }
    }

    override fun handle(provider: Provider<Any>) {
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    override fun then(t: Any?): Task<Any?> {
        // The success value is cast to Void?, so it is expected to be null.
        return FirebaseRemoteConfig.g(target as FirebaseRemoteConfig, (t as Void?))
    }
}
