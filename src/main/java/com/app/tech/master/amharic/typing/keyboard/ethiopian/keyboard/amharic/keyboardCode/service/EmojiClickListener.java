/*
 * Handles a tap on an emoji in the keyboard service's panel. It gives the vibration and sound
 * feedback that are enabled, records the emoji text once in the recent list and refreshes its
 * adapter. It then commits the text to the current input connection.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service;

import android.util.Log;
import android.view.inputmethod.InputConnection;

public final class EmojiClickListener implements emoji.EmojiPanel.OnEmojiClickListener {
    public final TechAmharicKeyboardService service;

    public EmojiClickListener(TechAmharicKeyboardService techAmharicKeyboardService) {
        this.service = techAmharicKeyboardService;
    }

    @Override // emoji.EmojiPanel.OnEmojiClickListener
    public final void onEmojiconClicked(emojidata.Emoji emoji) {
        // A null emoji is ignored, with no feedback.
        if (emoji != null) {
            if (this.service.vibrationEnabled) {
                this.service.vibrateKey();
            }
            if (this.service.soundEnabled) {
                this.service.playClickSound();
            }
            // The contains check keeps duplicates out, so a repeated emoji keeps its first place
            // in the recent list.
            if (!this.service.recentEmojis.contains(emoji.text)) {
                this.service.recentEmojis.add(emoji.text);
                this.service.recentEmojiAdapter.notifyDataSetChanged();
            }
            try {
                Log.d("TAG", "onEmojiconClicked: emojiiiiii  " + emoji.text);
                InputConnection currentInputConnection = this.service.getCurrentInputConnection();
                if (currentInputConnection != null) {
                    // Reads one character before the cursor, without styling flags.
                    CharSequence textBeforeCursor = currentInputConnection.getTextBeforeCursor(1, 0);
                    // When that character exists and is not a space, handleSpace runs first. At
                    // the start of the text or after a space, the emoji is committed directly.
                    if (textBeforeCursor != null && textBeforeCursor.length() > 0 && !textBeforeCursor.toString().equals(" ")) {
                        this.service.handleSpace();
                        // A cursor position of 1 leaves the cursor just after the inserted emoji.
                        currentInputConnection.commitText(emoji.text, 1);
                    } else {
                        currentInputConnection.commitText(emoji.text, 1);
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
