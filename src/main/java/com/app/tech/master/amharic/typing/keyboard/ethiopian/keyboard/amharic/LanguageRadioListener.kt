/*
 * Handles clicks in one of two modes, chosen by which constructor built it. In mode 0 it forwards
 * the click, with its owner screen, shared selection and language code, to
 * LanguageScreen.handleCheckItem. In mode 1 it checks the first radio button, unchecks the second,
 * and writes "am" into the shared selection for a later reader.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import kotlin.jvm.internal.Ref

class LanguageRadioListener : View.OnClickListener {
    val action: Int
    /**
     * Both options are typed loosely because each mode stores different objects in them, and
     * onClick casts them back according to action.
     */
    val option1: KeyEvent.Callback
    val option2: Any
    val selection: Ref.ObjectRef<String>

    constructor(
        amharic: RadioButton,
        english: RadioButton,
        selection: Ref.ObjectRef<String>
    ) {
        action = 1
        this.option1 = amharic
        this.option2 = english
        this.selection = selection
    }

    constructor(
        owner: LanguageScreen,
        selection: Ref.ObjectRef<String>,
        code: String
    ) {
        action = 0
        this.option1 = owner
        this.selection = selection
        this.option2 = code
    }

    override fun onClick(v: View) {
        if (action == 0) {
            LanguageScreen.handleCheckItem(option1 as LanguageScreen, selection, option2 as String, v)
        } else {
            (option1 as RadioButton).isChecked = true
            (option2 as RadioButton).isChecked = false
            selection.element = "am"
        }
    }
}
