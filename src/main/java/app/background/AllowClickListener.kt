/*
 * Closes the dialog, then asks the system again for RECORD_AUDIO; the answer comes back to the
 * activity's permission result callback with request code 100.
 */
package app.background

import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.bottomSheet.Permisson

// "Allow" on the microphone prompt: asks for RECORD_AUDIO again (request code 100).
class AllowClickListener(private val activity: Permisson) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 100)
    }
}
