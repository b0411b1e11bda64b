/*
 * Ties the clear control's visibility to whether the translate input is empty, checking after
 * every edit.
 */
package app.ui.translate

import android.text.Editable
import android.text.TextWatcher
import android.view.View

// Shows the clear control while the input holds text.
class InputTextWatcher(private val fragment: TranslateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // INVISIBLE rather than GONE keeps the control's space, so the layout does not shift.
        fragment.binding.clearContainer.visibility = if (editable.isEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
