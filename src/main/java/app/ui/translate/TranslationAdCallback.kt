/*
 * Starts the translation once the interstitial ends. It wires a new TranslateAsyncTask to the
 * host's result callback and handler.
 */
package app.ui.translate

import ads.InterstitialAdManager
import app.callbacks.TranslationResultHandler
import app.prefs.TranslateAsyncTask

// After the interstitial closes, the translation runs as on the no-ad path.
class TranslationAdCallback(val host: TranslateFragment) : InterstitialAdManager.OnAdCloseListener {
    override fun onAdFinished(status: Boolean) {
        val translateTask = TranslateAsyncTask()
        translateTask.listener = TranslationResultCallback(host, TranslationResultHandler(host))
        // The arguments go in the order text, source code, target code, matching the task's
        // params.
        translateTask.execute(host.binding.inputText.text.toString(), host.sourceLanguage, host.targetLanguage)
    }
}
