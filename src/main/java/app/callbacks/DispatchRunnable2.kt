package app.callbacks

import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.background.KeyboardBottomSheet
import cameracompat.CameraManagerCompat
import androidx.core.content.res.ResourcesCompat
import java.util.HashSet

/**
 * Runnable whose work is selected by [kind]; [target] is the object it acts on and
 * [value] the argument handed to it.
 */
class DispatchRunnable2(val target: Any, val kind: Int, val value: Any?) : Runnable {
    /**
     * Kind 0 dispatches a capture result, 1 forwards the string to the availability callback, and
     * 3 delivers a loaded typeface. Every other kind shows the soft keyboard for the EditText.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val d0: SessionUpdater.ResultListenerSet = (target as SessionUpdater.ResultListenerSet)
                val captureResult: TotalCaptureResult = (value as TotalCaptureResult)
                // Listeners that report completion for this result are removed.
                val collection: MutableCollection<SessionUpdater.ResultListener> = HashSet()
                val inner = d0.listeners.iterator()
                while (inner.hasNext()) {
                    val output: SessionUpdater.ResultListener = inner.next() as SessionUpdater.ResultListener
                    if (output.onCaptureResult(captureResult)) {
                        collection.add(output)
                    }
                }
                if (!collection.isEmpty()) {
                    d0.listeners.removeAll(collection)
                }
            }
            1 -> {
                val d1: CameraManagerCompat.AvailabilityCallbackWrapper = (target as CameraManagerCompat.AvailabilityCallbackWrapper)
                val pixelCount: String = (value as String)
                d1.callback.onCameraAvailable(pixelCount)
            }
            3 -> {
                val tf: ResourcesCompat.FontCallback = (target as ResourcesCompat.FontCallback)
                val tracker: Typeface = (value as Typeface)
                tf.onFontRetrieved(tracker)
            }
            else -> {
                val d: KeyboardBottomSheet = (target as KeyboardBottomSheet)
                val palette: EditText = (value as EditText)
                // Without an input method manager, no keyboard is requested.
                val inputMethodManager: InputMethodManager? = d.inputMethodManager
                if (inputMethodManager != null) {
                    // Flag 1 equals InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(palette, 1)
                }
            }
        }
    }
}
