package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.os.Bundle
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import g.f_2

/**
 * Shows only the customizekeyboard layout and adds no behaviour of its own.
 */
class Customizekeyboard : f_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customizekeyboard)
    }
}
