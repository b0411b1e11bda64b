package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.AdapterView
import anim.AnimationEndListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "PrivatePropertyName", "RedundantSuppression", "LocalVariableName", "LiftReturnOrAssignment", "VariableNeverRead")
class TechAmharicKeyboardService {
    class ClipboardAdapter {
        /**
         * Handles a tap on one clip entry. It records which entry was tapped, fades the entry's
         * parent frame and removes the entry.
         */
        class CharacterClickListener internal constructor(private val index: Int) : View.OnClickListener {
            override fun onClick(view: View) {
                // This is set first, so it is already in place when deleteClipItem runs; that call
                // takes no index.
                selectedClipIndex = index
                try {
                    val clipFrame = view.parent as View
                    // Fades the clip frame from opaque to transparent over 1000 ms, speeding up
                    // towards the end.
                    val AnimationChangeText: Animation = AlphaAnimation(1.0f, 0.0f)
                    AnimationChangeText.interpolator = AccelerateInterpolator()
                    AnimationChangeText.duration = 1000
                    AnimationChangeText.setAnimationListener(AnimationEndListener(clipFrame))
                    try {
                        clipFrame.startAnimation(AnimationChangeText)
                    } catch (e: NullPointerException) {
                        // Animation could not be launched but we can still delete the clip item
                    }
                    // This runs straight after the animation starts, not when it ends, so removal
                    // does not wait for the fade.
                    deleteClipItem()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Toggles between the keyboard and the clipboard panel, giving the key vibration and click
     * feedback first.
     */
    class ToggleClickListener(private val service: TechAmharicKeyboardService) : View.OnClickListener {
        override fun onClick(view: View) {
            if (service.vibrateOnKeypress)
                service.vibrateKey()
            if (service.soundOnKeypress)
                service.playClickSound()
            // The locale is applied before the panel switches and before the empty-clipboard label
            // text is chosen.
            service.applyLocale()
            // Switches between the keyboard and the clipboard panel
            if (service.clipboardLayout.isShown) {
                service.keyboardLayout.visibility = View.VISIBLE
                service.clipboardLayout.visibility = View.GONE
                service.isClipboardShown = false
            } else {
                // A failure while resizing layouts is swallowed so the panel can still open.
                try {
                    service.updateLayoutHeights()
                } catch (e: Exception) {
                }
                // isClipboardShown can be true while the clipboard layout is not on screen; in
                // that case this only restores the keyboard.
                if (!service.isClipboardShown) {
                    try {
                        // clipEntries must be refreshed before the adapter is built from it. A
                        // NullPointerException here is ignored silently; other failures are
                        // logged.
                        refreshClipboardList(service)
                    } catch (e: NullPointerException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    clipListView.adapter = ClipboardAdapter(clipEntries)
                    clipListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        if (!service.isComposing)
                            composingText = StringBuilder()
                        try {
                            service.currentInputConnection.commitText(composingText.toString() + clipEntries[position].text + " ", 1)
                        } catch (e: Exception) {
                        }
                    }
                    service.keyboardLayout.visibility = View.GONE
                    service.clipboardLayout.visibility = View.VISIBLE
                    service.isClipboardShown = true
                } else {
                    service.keyboardLayout.visibility = View.VISIBLE
                    service.clipboardLayout.visibility = View.GONE
                    service.isClipboardShown = false
                }
            }
            // Only "en" gets the English label; any other language value falls back to the Amharic
            // one.
            if (service.appPrefs.getAppLanguage() == "en")
                emptyClipLabel.text = appInstance.resources.getString(R.string.empty_clipboard_label)
            else
                emptyClipLabel.text = appInstance.resources.getString(R.string.empty_clipboard_label_am)
        }
    }
}
