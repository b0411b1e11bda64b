/*
 * Shows the activity_successfull_theme layout after HostActivity's own onCreate setup, and does
 * nothing else.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.os.Bundle
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import base.HostActivity

class SuccessfullTheme : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_successfull_theme)
    }
}
