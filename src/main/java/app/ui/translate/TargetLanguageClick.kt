/*
 * Handles a tap on the language dialog's target row and mirrors SourceLanguageClick. It marks the
 * target side as the one being edited and updates the selected-language button and the main target
 * label. It then highlights the target row and dims the source row.
 */
package app.ui.translate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

    class TargetLanguageClick(
        private val llEnglish: LinearLayout,
        private val llAmharic: LinearLayout,
        private val btnSelected: TextView,
        private val txtAmharic: TextView,
        private val txtEnglish: TextView,
        private val fragment: TranslateFragment
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // Makes the Done handler send a picked language to the target side.
            fragment.isEnglishSelected = false
            // The button text is built from the target label as currently shown, before the next
            // line resets that label from the stored translationTo.
            this@TargetLanguageClick.btnSelected.setText(
                TranslateFragment.toFlagEmoji(this@TargetLanguageClick.fragment.languagePrefs.flagCodeTo) + " " + this@TargetLanguageClick.fragment.binding.targetLanguageText.getText()
                    .toString()
            )
            this@TargetLanguageClick.fragment.binding.targetLanguageText.setText(this@TargetLanguageClick.fragment.languagePrefs.translationTo)
            this.llEnglish.setBackground(fragment.getResources().getDrawable(R.drawable.selected_box))
            this.llAmharic.setBackground(fragment.getResources().getDrawable(R.drawable.unselected_box))
            this.txtAmharic.setTextColor(fragment.getResources().getColor(R.color.text_color_dark))
            this.txtEnglish.setTextColor(fragment.getResources().getColor(R.color.purple))
        }
    }
