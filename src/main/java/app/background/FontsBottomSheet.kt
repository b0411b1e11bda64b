/*
 * onCreateView builds a keyboard preview: it inflates the binding, makes sure AppPrefs.instance
 * and its preferences file exist, wires the close image to dismiss, then runs highlightKey on
 * every key card. highlightKey paints the card, the keyboard background and the label, then swaps
 * a letter label for the matching entry of fonts[selectedFontIndex]. If either of those fields is
 * still null when the view is created, every label keeps its letter. The label view's taps go to
 * ClickListenerR with code 7, and delayedEnableJob, being a suspend function, runs only inside a
 * coroutine.
 */
package app.background

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.ProfileHeaderBinding
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerR
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.FontsData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bottom sheet showing a keyboard preview, with each key recolored and relabeled with the selected
 * font's glyphs.
 */
class FontsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so every non-null assertion on it needs the view to exist.
     */
    var binding: ProfileHeaderBinding?=null
    /**
     * Null until onCreateView copies AppPrefs.instance into it; prefs and settings both return
     * this same field, so they always agree.
     */
    var fontPrefs: AppPrefs?=null
    /**
     * Fonts that highlightKey searches; null leaves every key label unchanged.
     */
    var fonts : List<FontsData>? = null
    /**
     * Position in fonts of the font whose glyphs label the keys; when both are set it must be
     * below fonts.size, or highlightKey throws IndexOutOfBoundsException.
     */
    var selectedFontIndex: Int? = null
    /**
     * Starts true, so the flag is already set before delayedEnableJob ever runs.
     */
    var delayDone: Boolean = true
    val prefs get() = fontPrefs
    val settings get() = fontPrefs
    val selectedFont get() = selectedFontIndex

    fun closeSheet() = dismiss()



    /**
     * Order matters: binding is set first because every later step reads it through a non-null
     * assertion, and fontPrefs is filled before the null check that decides whether keys get
     * styled.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProfileHeaderBinding.inflate(layoutInflater)
        val context: Context = requireContext()
        // Lazily create the shared preferences singleton
        if (AppPrefs.instance == null) {
            // Both statics are written only when instance is null, so later sheets reuse the first
            // instance and its preferences file.
            AppPrefs.instance = AppPrefs(context)
            // Preferences file named after the package, opened in private mode (0).
            AppPrefs.sharedPreferences = context.getSharedPreferences(context.packageName, 0)
        }
        fontPrefs = AppPrefs.instance
        // Dismisses at once, without checking delayDone.
        binding!!.image.setOnClickListener {
            dismiss()
        }
        // Keys are styled only when a preferences instance is available.
        if (fontPrefs != null) {
            // These calls run on the main thread while the view is being created, so every key is
            // styled before the sheet is first drawn.
            highlightKey(binding!!.keyboardcustom.aCard, binding!!.keyboardcustom.aTv)
            highlightKey(binding!!.keyboardcustom.bCard, binding!!.keyboardcustom.bTv)
            highlightKey(binding!!.keyboardcustom.cCard, binding!!.keyboardcustom.cTv)
            highlightKey(binding!!.keyboardcustom.dCard, binding!!.keyboardcustom.dTv)
            highlightKey(binding!!.keyboardcustom.eCard, binding!!.keyboardcustom.eTv)
            highlightKey(binding!!.keyboardcustom.fCard, binding!!.keyboardcustom.fTv)
            highlightKey(binding!!.keyboardcustom.iCard, binding!!.keyboardcustom.iTv)
            highlightKey(binding!!.keyboardcustom.gCard, binding!!.keyboardcustom.gTv)
            highlightKey(binding!!.keyboardcustom.kCard, binding!!.keyboardcustom.kTv)
            highlightKey(binding!!.keyboardcustom.lCard, binding!!.keyboardcustom.lTv)
            highlightKey(binding!!.keyboardcustom.mCard, binding!!.keyboardcustom.mTv)
            highlightKey(binding!!.keyboardcustom.nCard, binding!!.keyboardcustom.nTv)
            highlightKey(binding!!.keyboardcustom.oCard, binding!!.keyboardcustom.oTv)
            highlightKey(binding!!.keyboardcustom.pCard, binding!!.keyboardcustom.pTv)
            highlightKey(binding!!.keyboardcustom.qCard, binding!!.keyboardcustom.qTv)
            highlightKey(binding!!.keyboardcustom.rCard, binding!!.keyboardcustom.rTv)
            highlightKey(binding!!.keyboardcustom.sCard, binding!!.keyboardcustom.sTv)
            highlightKey(binding!!.keyboardcustom.tCard, binding!!.keyboardcustom.tTv)
            highlightKey(binding!!.keyboardcustom.vCard, binding!!.keyboardcustom.vTv)
            highlightKey(binding!!.keyboardcustom.wCard, binding!!.keyboardcustom.wTv)
            highlightKey(binding!!.keyboardcustom.xCard, binding!!.keyboardcustom.xTv)
            highlightKey(binding!!.keyboardcustom.uCard, binding!!.keyboardcustom.uTv)
            highlightKey(binding!!.keyboardcustom.hCard, binding!!.keyboardcustom.hTv)
            highlightKey(binding!!.keyboardcustom.jCard, binding!!.keyboardcustom.jTv)
            highlightKey(binding!!.keyboardcustom.yCard, binding!!.keyboardcustom.yTv)
            highlightKey(binding!!.keyboardcustom.zCard, binding!!.keyboardcustom.zTv)
            highlightKey(binding!!.keyboardcustom.dotCard, binding!!.keyboardcustom.dotTv)
            highlightKey(binding!!.keyboardcustom.emojiCard, binding!!.keyboardcustom.dotTv)
            highlightKey(binding!!.keyboardcustom.capsCard, binding!!.keyboardcustom.dotTv)
            highlightKey(binding!!.keyboardcustom.oneTwoThreeCard, binding!!.keyboardcustom.oneTwoThreeTv)
            highlightKey(binding!!.keyboardcustom.commaCard, binding!!.keyboardcustom.commaTv)
            highlightKey(binding!!.keyboardcustom.enterCard, binding!!.keyboardcustom.dotTv)
            highlightKey(binding!!.keyboardcustom.clearCard, binding!!.keyboardcustom.dotTv)
            highlightKey(binding!!.keyboardcustom.spaceCard, binding!!.keyboardcustom.spaceTv)
        }
        // Taps during the 2.5 second wait are ignored; ClickListenerR 7 applies the font.
        binding!!.label.setOnClickListener(ClickListenerR(this, 7))
        return binding!!.root
    }


    /**
     * Needs binding set and the fragment attached, because it reads binding!! and
     * requireActivity(); a call before onCreateView or after detach throws. keysList needs at
     * least 26 entries, since index 25 is read when nothing earlier matches. Example: label "B"
     * lowercases to 'b', code 98, so a font whose keysList holds keyCode "98" at index 1 relabels
     * the key with that entry's uppercase text; if none of the entries checked matches, the label
     * stays "B".
     */
    fun highlightKey(keyCard1: MaterialCardView, keyTextView1: TextView) {
        keyCard1.setCardBackgroundColor(ContextCompat.getColor(keyCard1.context, R.color.black_text_color))
        // The keyboard background is set again on every key call, always with the same color.
        binding!!.keyboardcustom.keyboardLayout.setBackgroundColor(requireActivity().resources.getColor(R.color.black))
        // Colors are set before any relabel, so every label passed in ends white, including those
        // that keep the word English.
        keyTextView1.setTextColor(requireActivity().resources.getColor(R.color.white))
        // Labels reading "English" keep their text and only get recolored.
        if (keyTextView1.text != "English"){
            // Replace the label with the selected font's uppercase glyph for the matching key code
            for (i in 0 until 26) {
                // The label must be non-empty, since its first character is read.
                val tt = keyTextView1.text[0].lowercaseChar()
                // Label "A" lowercases to 'a', code 97, so it matches a key whose keyCode is the
                // string "97". Only the first 26 entries of keysList are searched, and the first
                // match wins.
                if (fonts != null && selectedFontIndex != null && fonts!![selectedFontIndex!!].keysList[i].keyCode == tt.code.toString()) {
                    // Replaces the whole label, so a later call on this same TextView reads the
                    // glyph's first character rather than the letter.
                    keyTextView1.text = fonts!![selectedFontIndex!!].keysList[i].uppercase
                    // Leaving the loop at once also keeps the new label's first character from
                    // being matched again in the same call.
                    break
                }
            }
        }
    }


    companion object{
        const val INITIAL_INDEX = 0
    }

    // Re-enables the click handler after 2.5 seconds
    suspend fun delayedEnableJob() {
        // The wait must finish before delayDone lets the label respond again.
        delay(2500L)
        // If the calling coroutine is cancelled during the delay, this line never runs and
        // delayDone keeps its current value.
        delayDone = true
    }
}
