/*
 * Exercises the keyboard service end to end under Robolectric. Each test may first seed shared
 * preferences, a dictionary file or static caches. start() then builds the service's input view,
 * shows it beneath an EditText in a throwaway activity and connects that field to the service.
 * Keys are found by their visible label and then clicked, long-clicked or touched, and the tests
 * check the field's text, which panels are visible, and service state such as layout.isAmharic,
 * recentEmojis and clipEntries. Settings changed after start() take effect only once the test
 * calls onStartInputView again, which is why several tests restart the view partway through.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.FontsData
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.KeyData
import emoji.EmojiPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TechAmharicKeyboardServiceTest {
    /**
     * Set by start(); a test that reads them without calling start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: TechAmharicKeyboardService
    private lateinit var edit: EditText
    private lateinit var view: View

    /**
     * Runs before every test. These statics outlive a single test within the same Robolectric
     * sandbox, so they are nulled or emptied here. Otherwise clipboard entries or fonts added by
     * one test would appear in the next, and counts such as the clipboard list size would be
     * wrong.
     */
    @Before
    fun resetStatics() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        TechAmharicKeyboardService.clipEntries.clear()
        AppCache.fontsList.clear()
    }

    /**
     * The private preferences file named after the package, which is where the tests expect the
     * service to read its settings. Writes use commit(), so the values are stored synchronously
     * before start() runs.
     */
    private fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences(RuntimeEnvironment.getApplication().packageName, Context.MODE_PRIVATE)

    // Creates the keyboard, shows it under an EditText and starts input on that field.
    private fun start(configure: EditText.() -> Unit = {}) {
        // setupService creates the service and calls onCreate, so the service exists before its
        // input view is requested.
        service = Robolectric.setupService(TechAmharicKeyboardService::class.java)
        // Every key and panel the tests touch is a descendant of this view, so it must exist
        // before any lookup.
        view = service.onCreateInputView()
        // The view is added to a real activity so that it is attached to a window. isShown,
        // checked in the clipboard test, is true only for attached views whose ancestors are
        // visible.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        edit = EditText(activity).apply(configure)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(edit)
            addView(view)
        })
        val info = EditorInfo()
        // Fills info from the field's inputType and imeOptions, which configure has already set.
        // This is how a search field or an e-mail field reaches the service.
        val connection = edit.onCreateInputConnection(info)
        // Hands the field's connection to the service, so committed text, composing spans and
        // editor actions land in edit. onStartInputView then runs with restarting false, as it
        // would for a newly focused field.
        service.onCreateInputMethodInterface().startInput(connection, info)
        service.onStartInputView(info, false)
    }

    /**
     * Searches depth-first, parents before children and children in index order. It returns the
     * first TextView (buttons included) whose whole text equals text, or null. If two keys are
     * labelled "a", the one earlier in the layout wins.
     */
    private fun find(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Searching only the key container stops suggestion or syllable views with the same label from
     * matching. The !! turns a missing key into a NullPointerException, which fails the test.
     */
    private fun key(text: String) = find(view.findViewById(R.id.keyBordViewContainer), text)!!

    private fun tap(vararg keys: String) = keys.forEach { key(it).performClick() }

    /**
     * Limited to the syllable row, because the same character may also label a key.
     */
    private fun syllable(text: String) = find(view.findViewById(R.id.syllableRow), text)!!.performClick()

    private fun text() = edit.text.toString()

    @Test
    fun amharicBaseKeyOffersItsSyllablesAndCommitsTheChosenOne() {
        start()
        // Tapping a base character commits nothing yet. It fills the syllable row, and only the
        // syllable chosen from that row reaches the field.
        tap("ሀ")
        val row = view.findViewById<LinearLayout>(R.id.syllableRow)
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(8, row.childCount)
        syllable("ሁ")
        tap("ለ")
        syllable("ል")
        tap("፩")
        syllable("፫")
        // Trace: ሀ then ሁ commits ሁ, ለ then ል adds ል, and ፩ then ፫ adds ፫. The result is ሁል፫ with
        // no separators, and the row is hidden again after the last choice.
        assertEquals("ሁል፫", text())
        assertEquals(View.GONE, row.visibility)
    }

    @Test
    fun spaceKeyLongPressSwitchesLanguage() {
        start()
        assertTrue(service.layout.isAmharic)
        // The space key is labelled with the current language: it is found as አማርኛ here and as
        // English after the switch. A long click switches the language, a plain click does not.
        key("አማርኛ").performLongClick()
        assertFalse(service.layout.isAmharic)
        key("English").performLongClick()
        assertTrue(service.layout.isAmharic)
    }

    @Test
    fun englishShiftCapitalisesOneLetter() {
        // Turned off so that the first English letter is not capitalised.
        prefs().edit().putBoolean("autoCaptalize", false).commit()
        start()
        key("አማርኛ").performLongClick()
        // After shift the labels turn to capitals, so the next key must be looked up as W.
        // Committing W returns the labels to lower case, which is why e is found in lower case.
        // Trace: q, W, e gives qWe.
        tap("q", "shift")
        tap("W", "e")
        assertEquals("qWe", text())
    }

    @Test
    fun autoCapitaliseFollowsSentenceEnds() {
        start()
        key("አማርኛ").performLongClick()
        // Auto-capitalise keeps its default, so the first key reads H. After "." and a space the
        // labels are capitals again, so O is found, followed by k in lower case, giving "Hi. Ok".
        tap("H", "i", ".", "English")
        tap("O", "k")
        assertEquals("Hi. Ok", text())
    }

    @Test
    fun spaceBackspaceAndEnter() {
        prefs().edit().putBoolean("autoCaptalize", false).commit()
        start()
        key("አማርኛ").performLongClick()
        // Trace: a, b and backspace leave a, then a space and c give "a c". Two more backspaces
        // remove c and the space, and Enter on a plain field adds a newline, giving "a\n".
        tap("a", "b", "backspace", "English", "c")
        assertEquals("a c", text())
        tap("backspace", "backspace", "Enter")
        assertEquals("a\n", text())
    }

    @Test
    fun enterRunsTheSearchActionOfASearchField() {
        start {
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        var action = -1
        edit.setOnEditorActionListener { _, id, _ -> action = id; true }
        // For a field with IME_ACTION_SEARCH, the enter key is labelled search and fires the
        // editor action instead of typing. The listener returns true, so the action is handled and
        // the field stays empty.
        tap("search")
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
        assertEquals("", text())
    }

    @Test
    fun addressFieldsGetAtAndDotComInLowerCase() {
        start { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
        key("አማርኛ").performLongClick()
        // In an address field the letter keys stay lower case even with auto-capitalise on, so t
        // is found as written. @ and .com insert their text with no added space, giving "t@.com".
        tap("t", "@", ".com")
        assertEquals("t@.com", text())
    }

    @Test
    fun predictionSuggestsDictionaryWordsAndCanBeTurnedOff() {
        // Written before start() so the service can load it. Each line holds a word with an
        // optional count. Only selam and sew begin with se, so two suggestions are expected.
        File(RuntimeEnvironment.getApplication().filesDir, "pre_dictionary.txt").writeText("selam 10\nsew\nbet\n")
        prefs().edit().putBoolean("autoCaptalize", false).commit()
        start()
        key("አማርኛ").performLongClick()
        tap("s", "e")
        val suggestions = view.findViewById<LinearLayout>(R.id.suggetionLayout)
        assertEquals(2, suggestions.childCount)
        find(suggestions, "selam")!!.performClick()
        // Picking a suggestion replaces the composing "se" with the whole word and adds a space.
        assertEquals("selam ", text())

        prefs().edit().putBoolean("predictionKeyboard", false).commit()
        // Running onStartInputView again with restarting true makes the service pick up the
        // changed setting.
        service.onStartInputView(EditorInfo(), true)
        tap("b")
        assertEquals("selam b", text())
        // With prediction off, b is committed directly, so no composing span remains and
        // getComposingSpanStart gives -1.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(edit.text))
    }

    @Test
    fun feedbackOptionsFollowTheSettings() {
        prefs().edit().putBoolean("vibratePref", true).putBoolean("keyPreview", false).putBoolean("rowEmoji", false).commit()
        start()
        val vibrator = service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val key = key("ሀ")
        // A bare ACTION_DOWN at (1, 1) triggers the preview logic without a click. With keyPreview
        // false, the preview stays gone.
        key.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.GONE, view.findViewById<View>(R.id.previewView).visibility)
        key.performClick()
        // The Robolectric shadow reports the vibrator as running after the click, which shows that
        // vibratePref was honoured.
        assertTrue(shadowOf(vibrator).isVibrating)
        assertEquals(View.GONE, view.findViewById<View>(R.id.rowEmoji_layout).visibility)

        prefs().edit().putBoolean("keyPreview", true).commit()
        service.onStartInputView(EditorInfo(), true)
        // After the preview is enabled and the view restarted, the same touch shows the pressed
        // key's label in previewView.
        key("ሀ").dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals("ሀ", (view.findViewById<TextView>(R.id.previewView)).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.previewView).visibility)
    }

    @Test
    fun selectedFontAndThemeRedrawTheKeys() {
        // Font 0 is plain and font 1 remaps only the q key. Every other key keeps its plain label
        // under font 1, so w is still found as w.
        AppCache.fontsList.add(FontsData(0, "Normal", "Normal", listOf(KeyData("113", "q", "Q"))))
        AppCache.fontsList.add(FontsData(1, "circled", "Circled", listOf(KeyData("113", "ⓠ", "Ⓠ"))))
        prefs().edit().putBoolean("autoCaptalize", false).commit()
        start()
        key("አማርኛ").performLongClick()
        prefs().edit().putInt("fontsselectedstorage", 1).putInt("SELECTED_THEME_ID", 48).commit()
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver
        // runs only when the next line idles the looper. The service then applies font 1 and theme
        // 48.
        LocalBroadcastManager.getInstance(service).sendBroadcast(Intent("refreshFontsReceiver"))
        shadowOf(Looper.getMainLooper()).idle()
        tap("ⓠ")
        assertEquals("ⓠ", text())
        // Theme 48 gives black key text. The w key shows the colour change even though the font
        // leaves its label alone.
        assertEquals(Color.BLACK, key("w").currentTextColor)
    }

    @Test
    fun emojiTapCommitsAfterASpaceAndFillsRecentsOnce() {
        start()
        // Opens the emoji panel first. The text and cursor are set afterwards, so the emoji lands
        // after "ab".
        view.findViewById<View>(R.id.emojiBtn).performClick()
        edit.setText("ab")
        edit.setSelection(2)
        val card = view.findViewById<ViewGroup>(R.id.emojiCard)
        // The EmojiPanel is a direct child of the emoji card and is located by its type, not by an
        // id.
        val panel = (0 until card.childCount).map { card.getChildAt(it) }.first { it is EmojiPanel } as EmojiPanel
        val smile = EmojiPanel.EMOJIS[0]
        panel.performItemClick(null, 0, 0)
        panel.performItemClick(null, 0, 0)
        // A space is put before each emoji: "ab" becomes "ab X" after the first tap and "ab X X"
        // after the second, where X is the first emoji.
        assertEquals("ab $smile $smile", text())
        // The same emoji tapped twice is stored once in recents, and the recent grid shows only
        // that one entry.
        assertEquals(listOf(smile), service.recentEmojis)
        view.findViewById<View>(R.id.recentEmojiBtn).performClick()
        val recents = view.findViewById<GridView>(R.id.recentRecy_rv)
        assertEquals(1, recents.adapter.count)
    }

    @Test
    fun clipboardPanelShowsCopiesPastesAfterTheTypedWordAndDeletesInTheAppLanguage() {
        // The app language setting is verified at the end, through the panel's texts.
        prefs().edit().putString("appLanguage", "am").commit()
        start()
        val clipboard = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "first"))
        // Entries are listed newest first, so second is at index 0 and first is at index 1.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "second"))
        view.findViewById<View>(R.id.clipBoardBtn).performClick()
        assertTrue(service.clipboardLayout.isShown)
        val list = view.findViewById<ListView>(R.id.clipbord_grid)
        assertEquals(listOf("second", "first"), TechAmharicKeyboardService.clipEntries.map { it.text.toString() })
        tap("ሀ")
        syllable("ሁ")
        // Position 1 is "first". It is pasted straight after ሁ with no space before it, and a
        // space follows it, so ል lands after "first ": "ሁfirst ል".
        list.performItemClick(null, 1, 1)
        tap("ለ")
        syllable("ል")
        assertEquals("ሁfirst ል", text())

        // getView builds a fresh row for position 0 outside the list. Its delete button still
        // removes "second" from clipEntries.
        val row = list.adapter.getView(0, null, list)
        row.findViewById<View>(R.id.clipDelete).performClick()
        // The removal and the list refresh are posted to the main looper, so they happen only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), TechAmharicKeyboardService.clipEntries.map { it.text.toString() })
        assertEquals(1, list.adapter.count)
        // The panel's texts follow appLanguage: emptyTxt holds the empty_clicpboard_em resource
        // and the recent button shows an Amharic label.
        assertEquals(service.getString(R.string.empty_clicpboard_em), view.findViewById<TextView>(R.id.emptyTxt).text.toString())
        assertEquals("በቅርብ ጊዜ የተጠቀሙት", view.findViewById<TextView>(R.id.recentEmojiBtn).text.toString())

        view.findViewById<View>(R.id.clipBoardBtn).performClick()
        assertFalse(service.clipboardLayout.isShown)
    }

    @Test
    fun clipboardListKeepsItsScrollAfterADelete() {
        start()
        val clipboard = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Twenty clips give the list enough rows to scroll.
        for (i in 1..20) clipboard.setPrimaryClip(ClipData.newPlainText("", "clip$i"))
        view.findViewById<View>(R.id.clipBoardBtn).performClick()
        val list = view.findViewById<ListView>(R.id.clipbord_grid)
        list.adapter.getView(0, null, list).findViewById<View>(R.id.clipDelete).performClick()
        list.setSelection(10)
        // Idling 100 ms runs any refresh posted by the earlier delete. The position must still be
        // 10, so that refresh does not jump the list back to the top.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals(10, list.firstVisiblePosition)
    }
}
