/*
 * Handles a tap on the language dialog's source row. It marks the source side as the one being
 * edited and resets the main source label from languagePrefs. It shows that name with its flag on
 * the selected-language button, then highlights the source row and dims the target row.
 */
package app.ui.translate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

    class SourceLanguageClick(
        private val llAmharic: LinearLayout,
        private val llEnglish: LinearLayout,
        private val btnSelected: TextView,
        private val txtAmharic: TextView,
        private val txtEnglish: TextView,
        private val fragment: TranslateFragment
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // The Done handler in TranslateFragment reads this flag and sends a picked language to
            // the source side.
            fragment.isEnglishSelected = true
            this@SourceLanguageClick.fragment.binding.sourceLanguageText.setText(this@SourceLanguageClick.fragment.languagePrefs.translationFrom)
            btnSelected.setText(
                TranslateFragment.toFlagEmoji(this@SourceLanguageClick.fragment.languagePrefs.flagCodeFrom) + " " + this@SourceLanguageClick.fragment.binding.sourceLanguageText.getText()
                    .toString()
            )
            this.llAmharic.setBackground(fragment.getResources().getDrawable(R.drawable.selected_box))
            this.txtAmharic.setTextColor(fragment.getResources().getColor(R.color.purple))
            this.llEnglish.setBackground(fragment.getResources().getDrawable(R.drawable.unselected_box))
            this.txtEnglish.setTextColor(fragment.getResources().getColor(R.color.text_color_dark))
        }
    }
