/*
 * Applies a finished translation to a TranslateFragment's views. A null or empty result shows a
 * toast and leaves the output as it was. Any other result is shown along with its container and
 * the clear control.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import app.ui.translate.TranslateFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

// Puts a translation into the output, or tells the user it failed.
class TranslationResultHandler(val fragment: TranslateFragment) {
    fun handle(result: String?) {
        // A detached fragment is skipped, since requireContext would throw.
        if (!fragment.isAdded) return
        if (result.isNullOrEmpty()) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.emharic_not_translat), Toast.LENGTH_SHORT).show()
            return
        }
        fragment.binding.outputContainer.visibility = View.VISIBLE
        fragment.binding.outputText.text = result
        fragment.binding.clearContainer.visibility = View.VISIBLE
    }
}
