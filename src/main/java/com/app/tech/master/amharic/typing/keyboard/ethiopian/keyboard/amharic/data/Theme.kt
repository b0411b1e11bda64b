/*
 * Holds one keyboard theme as plain values: an id, a portrait flag, text and background values for
 * each key group, a premium flag and a note.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

/**
 * Colors and backgrounds stay as unparsed strings, so any format check falls to whatever reads
 * them; equality compares every field.
 */
data class Theme(
        val id: Int,
        val isKeysPortrait: Boolean,

        val font_color: String,
        val keys_color: String,
        val special_keys_text_color: String,
        val comma_key_color: String,
        val emoji_key_color: String,
        val dot_key_color: String,
        val space_key_color: String,

        val theme_preview: String,
        val main_keyboard_bg: String,

        val main_keys_bg: String,
        val caps_key_bg: String,
        val clear_key_bg: String,
        val number_key_bg: String,
        val comma_key_bg: String,
        val emoji_key_bg: String,
        val space_key_bg: String,
        val dot_key_bg: String,
        val enter_key_bg: String,

        val is_premium: Boolean,
        val note: String
)
