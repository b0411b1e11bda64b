/*
 * Reads the translate fragment's output text aloud once the TextToSpeech engine reports its init
 * status.
 */
package translate

import android.speech.tts.TextToSpeech
import android.widget.Toast
import app.ui.translate.TranslateFragment
import java.util.Locale

// Once the engine is ready, reads the output aloud in the target language.
class OutputTtsInitListener(private val fragment: TranslateFragment) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // Returns without speaking if the fragment no longer holds an engine.
        val textToSpeech = fragment.textToSpeech ?: return
        if (status == TextToSpeech.SUCCESS) {
            // Falls back to "am" when no target language code is set.
            textToSpeech.language = Locale(fragment.translateToCode ?: "am")
            // QUEUE_FLUSH drops whatever is still being spoken.
            textToSpeech.speak(fragment.binding.outputText.text.toString(), TextToSpeech.QUEUE_FLUSH, null, "translate")
        } else if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), "Text to speech is not available", Toast.LENGTH_SHORT).show()
        }
    }
}
