/*
 * Reads the translate fragment's input text aloud once the TextToSpeech engine reports its init
 * status.
 */
package translate

import android.speech.tts.TextToSpeech
import android.widget.Toast
import app.ui.translate.TranslateFragment
import java.util.Locale

// Once the engine is ready, reads the input aloud in the source language.
class InputTtsInitListener(private val fragment: TranslateFragment) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // Returns without speaking if the fragment no longer holds an engine.
        val textToSpeech = fragment.textToSpeech ?: return
        if (status == TextToSpeech.SUCCESS) {
            // Falls back to "en" when no source language code is set.
            textToSpeech.language = Locale(fragment.translateFromCode ?: "en")
            // QUEUE_FLUSH drops whatever is still being spoken.
            textToSpeech.speak(fragment.binding.inputText.text.toString(), TextToSpeech.QUEUE_FLUSH, null, "translate")
        } else if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), "Text to speech is not available", Toast.LENGTH_SHORT).show()
        }
    }
}
