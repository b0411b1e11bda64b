/*
 * Performs one deferred action chosen by kind, casting target and value to the types that action
 * needs: delivering a capture result to a listener set, reporting a camera as available,
 * delivering a loaded typeface, or showing the soft keyboard for an edit text. A target or value
 * of the wrong type for the kind throws ClassCastException.
 */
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
    override fun run() {
        when (kind) {
            0 -> {
                val listenerSet: SessionUpdater.ResultListenerSet = (target as SessionUpdater.ResultListenerSet)
                val captureResult: TotalCaptureResult = (value as TotalCaptureResult)
                // Listeners that report completion for this result are removed.
                val collection: MutableCollection<SessionUpdater.ResultListener> = HashSet()
                val iterator = listenerSet.listeners.iterator()
                while (iterator.hasNext()) {
                    val listener: SessionUpdater.ResultListener = iterator.next()
                    if (listener.onCaptureResult(captureResult)) {
                        collection.add(listener)
                    }
                }
                // With no finished listener, removeAll is skipped.
                if (!collection.isEmpty()) {
                    listenerSet.listeners.removeAll(collection)
                }
            }
            1 -> {
                val wrapper: CameraManagerCompat.AvailabilityCallbackWrapper = (target as CameraManagerCompat.AvailabilityCallbackWrapper)
                val cameraId: String = (value as String)
                wrapper.callback.onCameraAvailable(cameraId)
            }
            3 -> {
                val fontCallback: ResourcesCompat.FontCallback = (target as ResourcesCompat.FontCallback)
                val typeface: Typeface = (value as Typeface)
                fontCallback.onFontRetrieved(typeface)
            }
            else -> {
                // Kind 2 has no branch, so it, like any kind other than 0, 1 and 3, reaches this
                // keyboard branch.
                val sheet: KeyboardBottomSheet = (target as KeyboardBottomSheet)
                val editText: EditText = (value as EditText)
                val inputMethodManager: InputMethodManager? = sheet.inputMethodManager
                // Without an input method manager the request is dropped; SHOW_IMPLICIT marks it
                // as implicit rather than forced.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
