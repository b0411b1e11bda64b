// Stand-in for the emoji-panel library (not served): a grid of the Unicode emoji-presentation characters that reports taps.
package emoji

import android.content.Context
import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.widget.ArrayAdapter
import android.widget.GridView
import emojidata.Emoji

class EmojiPanel(context: Context) : GridView(context) {
    interface OnEmojiClickListener {
        fun onEmojiconClicked(emoji: Emoji)
    }

    var listener: OnEmojiClickListener? = null

    init {
        numColumns = 8
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, EMOJIS)
        setOnItemClickListener { _, _, position, _ -> listener?.onEmojiconClicked(Emoji(EMOJIS[position])) }
    }

    companion object {
        // Smileys, people, nature, objects, transport and symbols blocks of Unicode.
        @JvmField
        val EMOJIS: List<String> = listOf(0x1F600..0x1F64F, 0x1F910..0x1F9FF, 0x1F300..0x1F5FF, 0x1F680..0x1F6FF, 0x2600..0x27BF)
            .flatMap { range -> range.filter { UCharacter.hasBinaryProperty(it, UProperty.EMOJI_PRESENTATION) } }
            .map { String(Character.toChars(it)) }
    }
}
