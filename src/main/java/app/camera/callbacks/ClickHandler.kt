/*
 * Click listener whose behavior is fixed by the constructor that built it. One behavior flips
 * ImageCopper's key-border state and mirrors it into a radio button, AppPrefs and an optional
 * preview icon. The other moves the check between two radio buttons and writes "en" into a shared
 * string holder. The fields hold the objects that each branch of onClick casts back, so they must
 * match the mode that reads them.
 */
package app.camera.callbacks

import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import kotlin.jvm.internal.Ref

// Mode 0 toggles the key border, mode 1 selects the "en" language radio button.
class ClickHandler : View.OnClickListener {
    /**
     * Only 0 or 1, as set by the constructors; onClick sends every value other than 0 to the radio
     * branch.
     */
    val mode: Int
    val radioButton: RadioButton
    /**
     * Typed KeyEvent.Callback because both an ImageCopper and a RadioButton can be stored here.
     */
    val target: KeyEvent.Callback?
    val extra: Any?

    constructor(imageCopper: ImageCopper, radioButton: RadioButton, ivBorder: AppCompatImageView?) {
        this.mode = 0
        this.radioButton = radioButton
        this.target = imageCopper
        this.extra = ivBorder
    }

    constructor(radioButton: RadioButton, target: RadioButton?, extra: Ref.ObjectRef<String>) {
        this.mode = 1
        this.radioButton = radioButton
        this.target = target
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (this.mode) {
            0 -> {
                val imageCopper = this.target as ImageCopper
                val borderIcon = this.extra as AppCompatImageView?
                if (imageCopper.borderState == 0) {
                    // A state of 0 becomes 1 with the radio unchecked, the pref false and the
                    // empty-key icon; any other state goes back to 0 with the opposite of each, so
                    // every click flips all four together.
                    imageCopper.borderState = 1
                    this.radioButton.isChecked = false
                    imageCopper.prefs!!
                    AppPrefs.setKeyBorder(false)
                    if (borderIcon != null) {
                        borderIcon.setImageResource(R.drawable.white_text_empty_keyboard)
                    }
                } else {
                    imageCopper.borderState = 0
                    this.radioButton.isChecked = true
                    imageCopper.prefs!!
                    AppPrefs.setKeyBorder(true)
                    if (borderIcon != null) {
                        borderIcon.setImageResource(R.drawable.color_keyboard)
                    }
                }
            }
            else -> {
                this.radioButton.isChecked = false
                (this.target as RadioButton).isChecked = true
                val lang = this.extra as Ref.ObjectRef<String>
                lang.element = "en"
            }
        }

    }
}
