/*
 * Closes the dialog it was given when the attached view is clicked.
 */
package app.ui.translate

import android.app.Dialog
import android.view.View

    class DismissDialogClick(private val languageDialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            this.languageDialog.dismiss()
        }
    }
