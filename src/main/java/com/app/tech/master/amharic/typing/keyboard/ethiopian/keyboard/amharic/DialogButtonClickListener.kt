/*
 * Forwards a dialog button tap to MainActivity.onDialogButtonClick, together with the shared
 * dialog reference, the dialog and the activity.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class DialogButtonClickListener(val dialogRef: Ref.ObjectRef<*>, alertDialog: AlertDialog, val activity: MainActivity) : View.OnClickListener{
    val dialog: Dialog = alertDialog

    override fun onClick(v: View?) {
        MainActivity.onDialogButtonClick(dialogRef, dialog, activity, v)
    }
}
