/*
 * Casts the clicked view to EditText, so this listener must be set only on an EditText.
 */
package app.ui.translate

import android.view.View
import android.widget.EditText

// A tap on the input clears the "enter some text" error set by the translate button.
class ClearErrorClick : View.OnClickListener {
    override fun onClick(view: View) {
        (view as EditText).error = null
    }
}
