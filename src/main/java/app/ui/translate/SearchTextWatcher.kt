package app.ui.translate

import android.text.Editable
import android.text.TextWatcher

    /**
     * Filters the language list on every keystroke in the dialog's search field.
     */
    class SearchTextWatcher(private val languageAdapter: LanguageAdapter) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            if (this.languageAdapter != null) {
                this.languageAdapter.getFilter().filter(charSequence)
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }
