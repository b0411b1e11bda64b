/*
 * Opens a screen that only inflates the activity_customizekeyboard layout; it adds no listeners,
 * state or lifecycle handling of its own.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.os.Bundle
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import androidx.appcompat.app.AppCompatActivity

class Customizekeyboard : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customizekeyboard)
    }
}
