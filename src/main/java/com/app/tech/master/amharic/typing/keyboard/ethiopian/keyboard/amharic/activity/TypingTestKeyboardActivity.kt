/*
 * Hosts a text field for trying the keyboard and wires each toolbar button to a listener object
 * that takes this activity and an integer kind. onCreate inflates the binding and publishes the
 * activity through AppCache.typingActivity. It then registers a local receiver for "TestKbScreen"
 * and opens the keyboard on the input field. onDestroy undoes both the registration and the
 * published reference. The isResumed flag is shared with the button listeners and set back to true
 * on every resume.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.TypingTestBinding
import app.clicks.ActionClickListener
import app.clicks.KeysButtonClickListener
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickDispatcher
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerQ
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerR
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerS
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DispatchClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.OptionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.SwitchClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ThemeClickListener

/**
 * Lets the user try the keyboard, with the theme and font just applied, in a focused text field.
 * Whoever starts a new one first sends "TestKbScreen", which closes the one already open.
 */
class TypingTestKeyboardActivity : BaseClass() {
    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TypingTestBinding

    // Cleared by the buttons that leave this screen, so a second tap does nothing until resumed.
    @JvmField
    var isResumed = true

    /**
     * Finishes this activity on any "TestKbScreen" broadcast. It stays registered from onCreate to
     * onDestroy, so even a stopped instance still closes.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation, so any locale it sets already applies when the layout loads its
        // strings.
        loadLocale()
        binding = TypingTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Published before the listeners are attached and the keyboard is opened, so code that
        // reads AppCache.typingActivity during those steps finds this instance.
        AppCache.typingActivity = this
        binding.backButton.setOnClickListener(ClickListenerS(3, this))
        binding.copyButton.setOnClickListener(ClickListenerQ(4, this))
        binding.clearButton.setOnClickListener(ClickListenerR(this, 4))
        binding.keyboardUpButton.setOnClickListener(DispatchClickListener(2, this))
        binding.keyboardDownButton.setOnClickListener(ActionClickListener(2, this))
        binding.imagesButton.setOnClickListener(ClickDispatcher(1, this))
        binding.gradientsButton.setOnClickListener(ThemeClickListener(3, this))
        binding.customButton.setOnClickListener(OptionClickListener(2, this))
        binding.keysButton.setOnClickListener(SwitchClickListener(2, this))
        binding.fontsButton.setOnClickListener(KeysButtonClickListener(this, 1))
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, IntentFilter("TestKbScreen"))
        openFistTimeKeyboard(binding.inputText)
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        // Cleared only if it still points here. A newer instance may have stored itself in its own
        // onCreate before this one's onDestroy runs, and that reference must survive.
        if (AppCache.typingActivity === this) AppCache.typingActivity = null
    }
}
