/*
 * Wraps a TranslateFragment's dialog around the task. A null dialog shows nothing, but results
 * still reach the handler.
 */
package app.ui.translate

import app.callbacks.TranslationResultHandler

// Shows the progress dialog while TranslateAsyncTask runs and hands its result on.
class TranslationResultCallback(val fragment: TranslateFragment, private val handler: TranslationResultHandler) {
    fun onStart() {
        fragment.dialog?.show()
    }

    fun onResult(result: String?) {
        fragment.dialog?.dismiss()
        handler.handle(result)
    }
}
