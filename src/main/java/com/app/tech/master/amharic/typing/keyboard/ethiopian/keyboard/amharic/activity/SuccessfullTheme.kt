package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.os.Bundle
import base.HostActivity

class SuccessfullTheme : HostActivity() {
    /**
     * This only shows a fixed layout; no views are looked up or bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558442)
    }
}
