/*
 * Clears the language dialog's search box and resets the language list's filter to an empty query,
 * so the whole list shows.
 */
package app.ui.translate

import android.view.View
import android.widget.EditText

    class ClearSearchClick(
        private val etSearch: EditText,
        private val languageAdapter: LanguageAdapter
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            this.etSearch.setText("")
            if (this.languageAdapter != null) {
                this.languageAdapter.getFilter().filter("")
            }
        }
    }
