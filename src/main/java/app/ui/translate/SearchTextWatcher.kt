/*
 * Passes every edit of the language dialog's search box to the language adapter's filter; the
 * before and after callbacks do nothing.
 */
package app.ui.translate

import android.text.Editable
import android.text.TextWatcher

    class SearchTextWatcher(private val languageAdapter: LanguageAdapter) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (this.languageAdapter != null) {
                // The whole current text is the query, not only the changed span.
                this.languageAdapter.getFilter().filter(charSequence)
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }
