/*
 * Performs a language swap when the swap animation ends, reaching the fragment and dialog views
 * through the SwapLanguagesClick it wraps. It exchanges the live from/to codes, the main labels,
 * the dialog rows, the selected button, the input hint and the three from/to preference pairs,
 * then shows a toast.
 */
package app.ui.translate

import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast

    class SwapAnimationListener(private val swapLanguagesClick: SwapLanguagesClick) :
        Animation.AnimationListener {
        // The main screen's swap button has no dialog rows; stand-in views take their text.
        constructor(fragment: TranslateFragment) : this(SwapLanguagesClick(fragment, TextView(fragment.requireContext()), TextView(fragment.requireContext()), TextView(fragment.requireContext())))

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            val fragment = this.swapLanguagesClick.fragment
            val txtEnglish = this.swapLanguagesClick.txtEnglish
            val txtAmharic = this.swapLanguagesClick.txtAmharic
            val btnSelected = this.swapLanguagesClick.btnSelected

            // also yields the old from code while its block copies the old to code into from, so
            // "en"/"am" becomes "am"/"en".
            fragment.translateToCode = fragment.translateFromCode.also {
                fragment.translateFromCode = fragment.translateToCode
            }

            val targetLanguageText =
                fragment.binding.targetLanguageText.text.toString()
            fragment.binding.targetLanguageText.text = fragment.binding.sourceLanguageText.text.toString()
            // At this point the target label has already been overwritten but the source label has
            // not, so txtEnglish, the dialog's target row, gets the old source name.
            txtEnglish.text = fragment.binding.sourceLanguageText.text.toString()
            fragment.binding.sourceLanguageText.text = targetLanguageText
            // These take the old target name, which is now the source; the button gets no flag
            // prefix here.
            btnSelected.text = targetLanguageText
            txtAmharic.text = targetLanguageText
            fragment.binding.inputText.hint = targetLanguageText
            // Each pair is read into locals before either side is written, so neither write sees
            // the other's new value.
            val flagCodeFrom = fragment.languagePrefs.flagCodeFrom
            val flagCodeTo = fragment.languagePrefs.flagCodeTo
            fragment.languagePrefs.flagCodeFrom = flagCodeTo
            fragment.languagePrefs.flagCodeTo = flagCodeFrom
            val translationFrom = fragment.languagePrefs.translationFrom
            val translationTo = fragment.languagePrefs.translationTo
            fragment.languagePrefs.translationFrom = translationTo
            fragment.languagePrefs.translationTo = translationFrom
            val translationFromCode = fragment.languagePrefs.translationFromCode
            val translationToCode = fragment.languagePrefs.translationToCode
            fragment.languagePrefs.translationFromCode = translationToCode
            fragment.languagePrefs.translationToCode = translationFromCode
            Toast.makeText(fragment.requireContext(), "Languages Changed", Toast.LENGTH_SHORT)
                .show()
        }
    }
