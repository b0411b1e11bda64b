/*
 * Adapts one owner object to five unrelated callback interfaces. Each method casts owner to the
 * type it needs, so an instance works only through the interface whose cast matches its owner, and
 * any other call throws ClassCastException. A picked image drives the crop screen, a closed ad
 * opens the typing test, and the completer hook queues a ClearOptionsTask on the holder's
 * executor. The last two methods hand owner on to another object.
 */
package app.callbacks

import actions.ActionListener
import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.home.HomeFragment
import app.prefs.AppPrefs
import ads.InterstitialAdManager
import camerainfo.CameraInfoCallback
import com.dalrodex.cropper.CropImageActivity
import com.dalrodex.cropper.CropImageView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import compat.CharacteristicsReader
import control.CameraRequestHolder

class ActivityCallback(private val owner: Any) : CameraInfoCallback,
    CallbackToFutureAdapter.Resolver<Any>, ActionListener, InterstitialAdManager.OnAdCloseListener, Continuation<Any?, Any?> {

    override fun onImageResult(imageUri: Any?) {
        val cropImageActivity = owner as CropImageActivity
        val uri = imageUri as Uri?

        if (uri == null) {
            cropImageActivity.setResult(Activity.RESULT_CANCELED)
            cropImageActivity.finish()
        } else {
            // The uri is stored on the activity even when cropImageView is null; in that case
            // nothing is loaded.
            cropImageActivity.imageUri = uri
            val cropImageView: CropImageView? = cropImageActivity.cropImageView
            if (cropImageView != null) {
                cropImageView.setImageUriAsync(uri)
            }
        }
    }

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (owner as CharacteristicsReader).read(key)
    }

    override fun onAdFinished(success: Boolean) {
        val homeFragment: HomeFragment = owner as HomeFragment
        var adCounter: Int
        // Only a successful ad resets the counter to 0, and checkNotNull throws
        // IllegalStateException if settings is null. The typing test opens either way.
        if (success) {
            checkNotNull(homeFragment.settings)
            adCounter = 0
            AppPrefs.setAdCounter(adCounter)
        }
        MainActivity.runningActivity = true
        homeFragment.startActivity(
            Intent(
                homeFragment.activity,
                TypingTestKeyboardActivity::class.java
            )
        )
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        val cameraRequestHolder = owner as CameraRequestHolder
        cameraRequestHolder.executor.execute(
            ClearOptionsTask(
                cameraRequestHolder,
                2,
                completer
            )
        )
        // The returned string is only the future's debug label; the completer itself goes along
        // with ClearOptionsTask.
        return "clearCaptureRequestOptions"
    }

    override fun then(task: Task<Any?>): Any? {
        return FirebaseRemoteConfig.d(owner as Task<*>, task)
    }
}
