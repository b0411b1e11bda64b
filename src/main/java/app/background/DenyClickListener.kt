/*
 * Dismisses the dialog before finishing the activity, so the dialog does not outlive the screen
 * that owns it.
 */
package app.background

import android.content.DialogInterface
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.bottomSheet.Permisson

// "Don't Allow" on the microphone prompt: closes the prompt and the screen.
class DenyClickListener(private val activity: Permisson) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
