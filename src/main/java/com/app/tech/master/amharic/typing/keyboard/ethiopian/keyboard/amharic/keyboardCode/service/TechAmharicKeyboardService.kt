/*
 * Runs the soft keyboard. It builds rows of key views from the current KeyboardLayout, feeds key
 * taps into the editor through a composing buffer with dictionary suggestions, and shows emoji,
 * syllable, suggestion and clipboard panels. onCreate registers for clipboard changes and local
 * refresh broadcasts. onCreateInputView inflates and wires the views, then runs loadSettings,
 * applyTheme and buildKeys. onStartInputView runs each time a field gains focus and re-reads the
 * field flags, settings and theme. The companion object holds the clipboard list, composing text
 * and running instance that the nested listeners share.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service

import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.inputmethodservice.InputMethodService
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.AdapterView
import anim.AnimationEndListener
import app.home.ThemeLoader
import app.keyboard.layouts.AmharicLayout
import app.keyboard.layouts.LatinLayout
import app.prefs.AppPrefs
import app.support.AppCache
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.AmharicKeybaordApp
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import emoji.EmojiPanel
import emojidata.Emoji
import keyboard.KeyboardLayout
import ui.theme.ThemeDrawables
import ui.theme.ThemeItem
import ui.theme.ThemePreset
import java.io.File
import java.util.Locale

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "PrivatePropertyName", "RedundantSuppression", "LocalVariableName", "LiftReturnOrAssignment", "VariableNeverRead")
class TechAmharicKeyboardService : InputMethodService() {
    companion object {
        /**
         * Set in onCreate and cleared in onDestroy; deleteClipItem and appInstance reach the
         * running service through it.
         */
        @JvmField
        var instance: TechAmharicKeyboardService? = null

        // The running keyboard, or the application before the keyboard ever ran.
        @JvmStatic
        val appInstance: Context
            get() = instance ?: AmharicKeybaordApp.instance!!

        /**
         * Custom key image cached by applyTheme for category 7; once it is set, later applyTheme
         * calls reuse it instead of loading customKeys again.
         */
        @JvmField
        var customKeyboardBg: Drawable? = null
        // E-mail or web address field: the function row gets "@" and ".com".
        @JvmField
        var capsFlag = false
        // Search field: the enter key shows the search icon.
        @JvmField
        var enterActionFlag = false

        /**
         * Both are assigned in onCreateInputView. refreshClipboardList and ToggleClickListener use
         * them, so touching either before the input view is inflated throws
         * UninitializedPropertyAccessException.
         */
        lateinit var clipListView: ListView
        lateinit var emptyClipLabel: TextView
        /**
         * Newest clip first: refreshClipboardList inserts at index 0, and deleteClipItem removes
         * the entry at selectedClipIndex.
         */
        @JvmField
        val clipEntries = ArrayList<ClipData.Item>()
        var selectedClipIndex = 0
        /**
         * Text typed in prediction mode and shown as the composing span but not yet committed. On
         * commit, at field start and on clipboard insert, it is replaced with a new StringBuilder
         * rather than cleared.
         */
        var composingText = StringBuilder()
        /**
         * The last clipboard text added, so the same copy is not listed twice. Copying "abc" twice
         * adds one entry, while copying "abc", "def", "abc" adds three.
         */
        private var lastClip: String? = null

        // Adds what is on the device's clipboard now to the front of the list, once per copy.
        @JvmStatic
        fun refreshClipboardList(service: TechAmharicKeyboardService) {
            val clip = (service.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
            // coerceToText also yields text for clips that are not plain text; an empty clipboard
            // gives null, which adds nothing.
            val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(service).toString() else null
            if (!text.isNullOrEmpty() && text != lastClip) {
                lastClip = text
                clipEntries.add(0, ClipData.Item(text))
            }
            emptyClipLabel.visibility = if (clipEntries.isEmpty()) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun deleteClipItem() {
            // An index outside the list is ignored, for example 3 when only three entries exist.
            if (selectedClipIndex in clipEntries.indices) clipEntries.removeAt(selectedClipIndex)
            instance?.let { UpdateUiRunnable(it).run() }
        }
    }

    @JvmField
    var vibrationEnabled = false
    @JvmField
    var soundEnabled = true
    val vibrateOnKeypress get() = vibrationEnabled
    val soundOnKeypress get() = soundEnabled
    var keyPreview = true
    var autoCapitalize = true
    var rowEmoji = true
    var prediction = true
    /**
     * True while composingText holds uncommitted text; a clipboard insert keeps the buffer only
     * when this is set.
     */
    var isComposing = false
    var isClipboardShown = false
    val appPrefs = AppPrefs
    @JvmField
    val recentEmojis: MutableList<String> = ArrayList()
    lateinit var recentEmojiAdapter: ArrayAdapter<String>
    lateinit var keyboardLayout: View
    lateinit var clipboardView: View
    val clipboardLayout get() = clipboardView
    lateinit var layout: KeyboardLayout
    lateinit var inputRoot: View
    private lateinit var keysView: LinearLayout
    private lateinit var emojiCard: View
    private lateinit var syllableRow: LinearLayout
    private lateinit var suggestionRow: LinearLayout
    private lateinit var previewView: TextView
    /**
     * Called once per key in keyView, so every key gets its own drawable instance. applyTheme
     * replaces this function, and a null result falls back to a plain GradientDrawable.
     */
    private var keyBackground: () -> Drawable? = { null }
    /**
     * Fill for function keys and icon keys; applyTheme switches it to the preset's accent colour
     * when that colour is non-zero.
     */
    private var functionKeyColor = 0x33FFFFFF
    private var keyTextColor = Color.WHITE
    /**
     * Loaded from pre_dictionary.txt on the first suggestion request. A missing file becomes an
     * empty list, so the file is not looked for again while this service lives.
     */
    private var dictionary: List<String>? = null
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener { UpdateUiRunnable(this).run() }
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any of the five refresh actions re-applies the theme and rebuilds the keys, but only
            // once the input view exists, because applyTheme writes to inputRoot.
            if (::inputRoot.isInitialized) {
                applyTheme()
                buildKeys()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // AppPrefs is set up here before loadSettings and applyTheme dereference AppPrefs.prefs
        // with !!.
        AppPrefs.InstanceHolder.getOrCreate(this)
        val filter = IntentFilter()
        listOf("refresh", "refreshKeys", "refreshBackgrounds", "refreshTheme", "refreshFontsReceiver").forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter)
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).addPrimaryClipChangedListener(clipListener)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(clipListener)
        // Cleared only if it still points here, so a newer service that already registered itself
        // in onCreate keeps its entry.
        if (instance == this) instance = null
        super.onDestroy()
    }

    override fun onCreateInputView(): View {
        // The locale is applied before inflating so that layout strings resolve in the chosen app
        // language.
        applyLocale()
        inputRoot = layoutInflater.inflate(R.layout.keyboard_input, null)
        keyboardLayout = inputRoot.requireViewById(R.id.keyboard_frame)
        keysView = inputRoot.requireViewById(R.id.keyBordViewContainer)
        clipboardView = inputRoot.requireViewById(R.id.clipboaerd_layout)
        clipListView = inputRoot.requireViewById(R.id.clipbord_grid)
        emptyClipLabel = inputRoot.requireViewById(R.id.emptyTxt)
        emojiCard = inputRoot.requireViewById(R.id.emojiCard)
        syllableRow = inputRoot.requireViewById(R.id.syllableRow)
        suggestionRow = inputRoot.requireViewById(R.id.suggetionLayout)
        previewView = inputRoot.requireViewById(R.id.previewView)
        val emojiClickListener = EmojiClickListener(this)
        val panel = EmojiPanel(this)
        panel.listener = emojiClickListener
        (emojiCard as ViewGroup).addView(panel, LinearLayout.LayoutParams(-1, -1))
        val recents = inputRoot.requireViewById<GridView>(R.id.recentRecy_rv)
        recentEmojiAdapter = ArrayAdapter(this, R.layout.emoji_item, recentEmojis)
        recents.adapter = recentEmojiAdapter
        recents.setOnItemClickListener { _, _, position, _ -> emojiClickListener.onEmojiconClicked(Emoji(recentEmojis[position])) }
        inputRoot.requireViewById<View>(R.id.recentEmojiBtn).setOnClickListener {
            val showRecents = recents.visibility != View.VISIBLE
            recents.visibility = if (showRecents) View.VISIBLE else View.GONE
            panel.visibility = if (showRecents) View.GONE else View.VISIBLE
        }
        // Toggles the emoji card, and showEmojis shows or hides the key rows the opposite way.
        inputRoot.requireViewById<View>(R.id.emojiBtn).setOnClickListener { showEmojis(emojiCard.visibility != View.VISIBLE) }
        inputRoot.requireViewById<View>(R.id.keyboardBtn).setOnClickListener { showEmojis(false) }
        inputRoot.requireViewById<View>(R.id.clipBoardBtn).setOnClickListener(ToggleClickListener(this))
        inputRoot.requireViewById<View>(R.id.settingBtn).setOnClickListener { openSettings() }
        val rowEmojiLayout = inputRoot.requireViewById<LinearLayout>(R.id.rowEmoji_layout)
        // A quick row with the first eight EmojiPanel emojis at equal weight; loadSettings hides
        // it when rowEmoji is off.
        for (text in EmojiPanel.EMOJIS.take(8)) {
            val emojiView = keyText(text)
            emojiView.setOnClickListener { emojiClickListener.onEmojiconClicked(Emoji(text)) }
            rowEmojiLayout.addView(emojiView, LinearLayout.LayoutParams(0, -1, 1f))
        }
        // Each new input view starts on the Amharic layout. The three calls that follow keep this
        // order because buildKeys uses the keyTextColor, functionKeyColor and keyBackground that
        // applyTheme sets.
        layout = AmharicLayout()
        loadSettings()
        applyTheme()
        buildKeys()
        return inputRoot
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Example: an e-mail field has TYPE_TEXT_VARIATION_EMAIL_ADDRESS, so capsFlag is true and
        // shiftByContext never asks for capitals there.
        val variation = info.inputType and InputType.TYPE_MASK_VARIATION
        capsFlag = variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_URI ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
        enterActionFlag = info.imeOptions and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_SEARCH
        // A fresh buffer for each field keeps text composed in the previous field from being
        // committed into this one.
        composingText = StringBuilder()
        isComposing = false
        loadSettings()
        applyLocale()
        applyTheme()
        // Keeps the current language but builds a new layout object; a Latin layout takes its case
        // from the text before the cursor.
        showLayout(if (layout.isAmharic) AmharicLayout() else LatinLayout(!shiftByContext()))
    }

    fun loadSettings() {
        val prefs = AppPrefs.prefs!!
        vibrationEnabled = prefs.getBoolean("vibratePref", false)
        soundEnabled = prefs.getBoolean("soundPref", true)
        keyPreview = prefs.getBoolean("keyPreview", true)
        autoCapitalize = AppPrefs.isAutoCapitalize()
        rowEmoji = prefs.getBoolean("rowEmoji", true)
        prediction = prefs.getBoolean("predictionKeyboard", true)
        if (::inputRoot.isInitialized)
            inputRoot.requireViewById<View>(R.id.rowEmoji_layout).visibility = if (rowEmoji) View.VISIBLE else View.GONE
    }

    fun applyLocale() {
        val config = Configuration(resources.configuration)
        // Builds a Locale from AppPrefs.getAppLanguage() and pushes it into this service's
        // resources, so later getString calls use that language.
        config.setLocale(Locale(AppPrefs.getAppLanguage()))
        resources.updateConfiguration(config, resources.displayMetrics)
        if (::inputRoot.isInitialized) inputRoot.requireViewById<TextView>(R.id.recentEmojiBtn).setText(R.string.recently_used)
    }

    fun vibrateKey() {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun playClickSound() {
        (getSystemService(AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, -1f)
    }

    /**
     * Gives the clipboard panel the keyboard frame's measured height. Before the first layout that
     * height is 0, and nothing changes.
     */
    fun updateLayoutHeights() {
        if (keyboardLayout.height > 0) {
            clipboardView.layoutParams.height = keyboardLayout.height
            clipboardView.requestLayout()
        }
    }

    fun showLayout(newLayout: KeyboardLayout) {
        layout = newLayout
        buildKeys()
    }

    fun showEmojis(show: Boolean) {
        emojiCard.visibility = if (show) View.VISIBLE else View.GONE
        keysView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Sends the keyboard and activityBroad local broadcasts, then starts SettingScreen only when
     * MainActivity.runningActivity is false. FLAG_ACTIVITY_NEW_TASK is required because a service
     * is not an activity context.
     */
    private fun openSettings() {
        val broadcasts = LocalBroadcastManager.getInstance(this)
        broadcasts.sendBroadcast(Intent("keyboard"))
        broadcasts.sendBroadcast(Intent("activityBroad"))
        if (!MainActivity.runningActivity)
            startActivity(Intent(this, SettingScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Converts dp to pixels with truncation: 48 dp at density 2.75 gives 132 px, and 3 dp at
     * density 1.5 gives 4 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private fun keyText(text: String?): TextView {
        val view = TextView(this)
        view.text = text
        view.gravity = android.view.Gravity.CENTER
        view.textSize = 20f
        view.setTextColor(keyTextColor)
        return view
    }

    // Builds the key rows of the current layout; the selected font replaces the letters it covers.
    fun buildKeys() {
        keysView.removeAllViews()
        // LatinLayout's flag is true for its lower-case labels.
        val uppercase = (layout as? LatinLayout)?.uppercase == false
        // getOrNull keeps the layout's own labels when the stored font index lies outside
        // fontsList.
        val font = AppCache.fontsList.getOrNull(AppPrefs.getFontsSelectedStorage())
        for (group in layout.rows) {
            val row = LinearLayout(this)
            for (item in group.items) {
                item as ThemeItem
                // Font entries are matched by comparing keyCode with the item's order as text, so
                // order 12 matches keyCode "12".
                val glyphs = font?.keysList?.firstOrNull { it.keyCode == item.order.toString() }
                // Only text keys (iconRes 0) on a Latin layout are relabelled, and the item's
                // title is overwritten in place.
                if (glyphs != null && item.iconRes == 0 && layout is LatinLayout) item.title = if (uppercase) glyphs.uppercase else glyphs.lowercase
                // An item with count 555 gets a half-weight empty view before it, and one with
                // count 666 gets one after it, which shifts the row's keys sideways.
                if (item.count == 555) row.addView(View(this), LinearLayout.LayoutParams(0, dp(48), 0.5f))
                // Width 0 with weight item.size shares the row width in proportion: sizes 1, 1 and
                // 2 take a quarter, a quarter and a half, before margins.
                row.addView(keyView(item), LinearLayout.LayoutParams(0, dp(48), item.size).apply { setMargins(dp(2), dp(3), dp(2), dp(3)) })
                if (item.count == 666) row.addView(View(this), LinearLayout.LayoutParams(0, dp(48), 0.5f))
            }
            keysView.addView(row)
        }
    }

    private fun keyView(item: ThemeItem): TextView {
        val view = keyText(item.title ?: item.label)
        view.tag = item
        // A non-zero color is used as a drawable resource id drawn to the left of the text, with a
        // smaller 13 sp label.
        if (item.color != 0) {
            view.textSize = 13f
            view.setCompoundDrawablesWithIntrinsicBounds(item.color, 0, 0, 0)
        }
        view.background = keyBackground() ?: GradientDrawable().apply { setColor(0x33FFFFFF) }
        // The function-key and selected fills apply only when the background is a
        // GradientDrawable; a key image loaded by applyTheme keeps its picture.
        if (item.count == 11 || item.color != 0) (view.background as? GradientDrawable)?.setColor(functionKeyColor)
        if (item.selected) (view.background as? GradientDrawable)?.setColor(0xFF2E7D32.toInt())
        view.setOnClickListener { onKey(item) }
        if (item.mode == 9) view.setOnLongClickListener {
            showLayout(if (layout.isAmharic) LatinLayout(!shiftByContext()) else AmharicLayout())
            true
        }
        // The preview shows only for text keys while keyPreview is on. Returning false lets the
        // click listener still fire.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && keyPreview && item.iconRes == 0) {
                previewView.text = view.text
                previewView.visibility = View.VISIBLE
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                previewView.visibility = View.GONE
            }
            false
        }
        return view
    }

    fun onKey(item: ThemeItem) {
        // Feedback plays before the connection check, so it plays even when no editor is
        // connected.
        if (vibrationEnabled) vibrateKey()
        if (soundEnabled) playClickSound()
        val ic = currentInputConnection ?: return
        syllableRow.visibility = View.GONE
        when (item.iconRes) {
            // iconRes picks the action: 1 deletes, 2 commits a space, 3 is enter, 5 flips the
            // Latin case, 7 shows the layout's syllables for "0", and 11 commits the buffer plus
            // the key's label. Any other value types the title or offers its syllables.
            1 -> {
                if (composingText.isNotEmpty()) {
                    // With a buffer, delete trims it in place: composing "abc" becomes "ab" and
                    // the editor's span follows. With an empty buffer, one code point before the
                    // cursor is deleted.
                    composingText.setLength(composingText.length - 1)
                    ic.setComposingText(composingText, 1)
                    isComposing = composingText.isNotEmpty()
                    showSuggestions()
                } else {
                    ic.deleteSurroundingTextInCodePoints(1, 0)
                }
            }
            2 -> handleSpace()
            3 -> {
                val action = currentInputEditorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
                commitComposing("")
                // IME_ACTION_NONE is 1, so only a real action such as search (3) or done (6) is
                // performed, and only if the field does not set IME_FLAG_NO_ENTER_ACTION;
                // otherwise a newline is committed.
                if (action > EditorInfo.IME_ACTION_NONE && currentInputEditorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0)
                    ic.performEditorAction(action)
                else
                    ic.commitText("\n", 1)
            }
            // Manual shift flips the current Latin case flag, and the check at the end of onKey
            // skips updateShift for this key so the choice is not undone at once.
            5 -> showLayout(LatinLayout(!(layout as LatinLayout).uppercase))
            7 -> showSyllables(layout.getSyllables("0"))
            11 -> commitComposing(item.label)
            else -> {
                val forms = layout.getSyllables(item.title)
                // Keys with syllable forms in the layout open the syllable row instead of typing;
                // keys without forms type their title.
                if (forms != null && forms.isNotEmpty()) showSyllables(forms) else typeText(item.title)
            }
        }
        if (item.iconRes != 5) updateShift()
    }

    private fun showSyllables(forms: Array<String>?) {
        syllableRow.removeAllViews()
        if (forms == null || forms.isEmpty()) return
        for (form in forms) {
            val formView = keyText(form)
            // Picking a form hides the row, types the form and re-checks the Latin case.
            formView.setOnClickListener {
                syllableRow.visibility = View.GONE
                typeText(form)
                updateShift()
            }
            syllableRow.addView(formView, LinearLayout.LayoutParams(0, -1, 1f))
        }
        syllableRow.visibility = View.VISIBLE
    }

    fun typeText(text: String) {
        val ic = currentInputConnection ?: return
        // With prediction on, text joins the composing span and refreshes the suggestions. With it
        // off, text is committed at once and no buffer is kept.
        if (prediction) {
            composingText.append(text)
            isComposing = true
            ic.setComposingText(composingText, 1)
            showSuggestions()
        } else {
            ic.commitText(text, 1)
        }
    }

    private fun commitComposing(text: String) {
        // Commits the buffer plus text in one call, then starts an empty buffer: buffer "hel" with
        // " " commits "hel ". showSuggestions then clears the suggestion row.
        currentInputConnection?.commitText(composingText.toString() + text, 1)
        composingText = StringBuilder()
        isComposing = false
        showSuggestions()
    }

    fun handleSpace() = commitComposing(" ")

    // Capital letters at the start of a sentence when "autoCaptalize" is on, except in address fields.
    private fun shiftByContext(): Boolean {
        val before = currentInputConnection?.getTextBeforeCursor(100, 0) ?: return false
        // Looks at up to 100 characters before the cursor. getCapsMode with CAP_MODE_SENTENCES is
        // non-zero at a sentence start, such as an empty field or after ". ".
        return autoCapitalize && !capsFlag && TextUtils.getCapsMode(before, before.length, TextUtils.CAP_MODE_SENTENCES) != 0
    }

    private fun updateShift() {
        // Only Latin layouts change case, and the rows are rebuilt only when the wanted case
        // differs from the current one.
        val latin = layout as? LatinLayout ?: return
        val lowercase = !shiftByContext()
        if (latin.uppercase != lowercase) showLayout(LatinLayout(lowercase))
    }

    // Up to three words of the copied pre_dictionary that start with the word being typed.
    private fun showSuggestions() {
        suggestionRow.removeAllViews()
        // Returns right after clearing when prediction is off or nothing is being composed; this
        // is how commitComposing empties the row.
        if (!prediction || composingText.isEmpty()) return
        if (dictionary == null) {
            val file = File(filesDir, "pre_dictionary.txt")
            // Each line contributes its first whitespace-separated token: "hello 42" gives
            // "hello", and blank lines give nothing.
            dictionary = if (file.exists()) file.readLines().mapNotNull { it.trim().split(Regex("\\s+")).firstOrNull()?.ifEmpty { null } } else emptyList()
        }
        val typed = composingText.toString()
        // Takes the first three matches in file order and excludes an exact match: typed "he"
        // against he, hello, help, hero, her gives hello, help, hero.
        for (word in dictionary!!.filter { it.startsWith(typed) && it != typed }.take(3)) {
            val wordView = keyText(word)
            wordView.setOnClickListener {
                // The buffer is emptied before commitComposing, so only the chosen word and a
                // space replace the composing span.
                composingText = StringBuilder()
                commitComposing("$word ")
                updateShift()
            }
            suggestionRow.addView(wordView, LinearLayout.LayoutParams(0, -1, 1f))
        }
    }

    // Keyboard and key backgrounds from the theme prefs: preset themes (categories 1-3), the gallery
    // image (4), downloaded themes (5), wallpapers and custom keys (7).
    fun applyTheme() {
        val prefs = AppPrefs.prefs!!
        val category = AppPrefs.getThemeCategory()
        // A keyboard started before the app's splash reads the stored Remote Config data, as the app's lists do.
        if (AppCache.wallpapers.isEmpty() && AppCache.customKeys.isEmpty()) {
            AppCache.wallpapers = AppCache.parseWallpapers(AppPrefs.getWallpapersStorage())
            AppCache.customKeys = AppCache.parseCustomKeys(AppPrefs.getCustomKeysStorage())
            AppCache.keyboardUrl = AppPrefs.getBaseUrl() + AppPrefs.getThemesFolderName()
            AppCache.wallpapersUrl = AppPrefs.getBaseUrl() + AppPrefs.getWallpapersFolderName()
            AppCache.customKeysUrl = AppPrefs.getBaseUrl() + AppPrefs.getCustomKeysFolderName()
        }
        // The automatic theme (ThemeSheet) is light (48) or dark (49) by the system night mode.
        val themeId = if (!AppPrefs.autoTheme) AppPrefs.getSelectedThemeId() else if ((getSystemService(UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES) 49 else 48
        val presets = ThemeDrawables.createThemePresets()
        // An out-of-range id or an entry that is not a ThemePreset falls back to the preset at
        // index 49.
        val preset: ThemePreset = presets.getOrNull(themeId) as? ThemePreset ?: presets[49] as ThemePreset
        val radius = prefs.getFloat("keyboardbuttonround", 10f)
        val border = prefs.getBoolean("keyBorder", false)
        keyTextColor = preset.textColor
        functionKeyColor = if (preset.accentColor != 0) preset.accentColor else 0x33FFFFFF
        // A preset drawable resource wins; otherwise the gradient is built with argument 2 when
        // primaryColor is 0 and argument 1 otherwise.
        inputRoot.background = when {
            preset.drawableRes != 0 -> getDrawable(preset.drawableRes)
            preset.primaryColor == 0 -> ThemeDrawables.createGradientPairBackground(preset, 2)
            else -> ThemeDrawables.createGradientPairBackground(preset, 1)
        }
        // Each call builds a new key drawable with the saved corner radius in pixels and, when
        // keyBorder is on, a 1 dp stroke in the text colour.
        keyBackground = {
            ThemeDrawables.createGradientBackgroundV4(preset, category).apply {
                cornerRadius = radius
                if (border) setStroke(dp(1), keyTextColor)
            }
        }
        if (category == 4) {
            // If the file at getKeyboardImagePath fails to decode, decodeFile gives null and the
            // preset background stays.
            BitmapFactory.decodeFile(AppPrefs.getKeyboardImagePath())?.let { inputRoot.background = BitmapDrawable(resources, it) }
        } else if (category == 5) {
            // Uses the cached theme list or, when that is empty, loads it synchronously with
            // ThemeLoader; a position outside the list leaves the preset look.
            val theme = AppCache.themes.ifEmpty { ThemeLoader(1, this, AppPrefs.getThemesPreviewStorage()).call() as List<Theme> }
                .getOrNull(AppPrefs.getThemePosition())
            if (theme != null) {
                try { keyTextColor = Color.parseColor(theme.font_color) } catch (e: Exception) { }
                loadImage(AppCache.keyboardUrl + theme.main_keyboard_bg) { inputRoot.background = it }
                // Both images load asynchronously. When the key image arrives the keys are
                // rebuilt, and each key gets newDrawable from the image's constant state, or the
                // default fill if that is null.
                loadImage(AppCache.keyboardUrl + theme.main_keys_bg) { image -> keyBackground = { image.constantState?.newDrawable() }; buildKeys() }
            }
        }
        // For every category except 4 and 5, a selected wallpaper replaces the keyboard background
        // when onlywallpaper is on or selectedBgPosition is 0 or more.
        if (category != 4 && category != 5 && (prefs.getBoolean("onlywallpaper", false) || AppPrefs.selectedBgPosition >= 0)) {
            AppCache.wallpapers.getOrNull(AppPrefs.getWallpaperSelectedCustom())?.let { wallpaper ->
                loadImage(AppCache.wallpapersUrl + wallpaper.is_url) { inputRoot.background = it }
            }
        }
        if (category == 7) {
            val custom = customKeyboardBg
            // A cached custom key image is reused without a load. Otherwise the chosen custom key
            // is fetched, cached in customKeyboardBg, and the keys are rebuilt.
            if (custom != null) keyBackground = { custom.constantState?.newDrawable() }
            else AppCache.customKeys.getOrNull(AppPrefs.getKeySelectedCustomKey())?.let { key ->
                loadImage(AppCache.customKeysUrl + key.is_url_key) { image ->
                    customKeyboardBg = image
                    keyBackground = { image.constantState?.newDrawable() }
                    buildKeys()
                }
            }
        }
    }

    /**
     * Glide is bound to the application context, so the load follows the app lifecycle. onLoaded
     * runs only when a drawable is ready, so a failed load leaves the current background.
     */
    private fun loadImage(url: String, onLoaded: (Drawable) -> Unit) {
        Glide.with(applicationContext).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onLoaded(resource)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Lists clipboard entries for clipListView. getView inflates a clip_row for each call and
     * wires its delete button to that row's position, which also serves as the item id.
     */
    class ClipboardAdapter(private val entries: List<ClipData.Item>) : BaseAdapter() {
        override fun getCount() = entries.size

        override fun getItem(position: Int) = entries[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.clip_row, parent, false)
            row.requireViewById<TextView>(R.id.text).text = entries[position].text
            row.requireViewById<View>(R.id.clipDelete).setOnClickListener(CharacterClickListener(position))
            return row
        }

        class CharacterClickListener internal constructor(private val index: Int) : View.OnClickListener {
            override fun onClick(view: View) {
                selectedClipIndex = index
                try {
                    // The delete button's parent fades out over 1000 ms, but deleteClipItem
                    // removes the entry right away rather than when the fade ends.
                    val clipFrame = view.parent as View
                    val AnimationChangeText: Animation = AlphaAnimation(1.0f, 0.0f)
                    AnimationChangeText.interpolator = AccelerateInterpolator()
                    AnimationChangeText.duration = 1000
                    AnimationChangeText.setAnimationListener(AnimationEndListener(clipFrame))
                    try {
                        clipFrame.startAnimation(AnimationChangeText)
                    } catch (e: NullPointerException) {
                        // Animation could not be launched but we can still delete the clip item
                    }
                    deleteClipItem()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Handles the clipboard button: it switches between the key rows and the clipboard panel, and
     * sets the empty label in the app language.
     */
    class ToggleClickListener(private val service: TechAmharicKeyboardService) : View.OnClickListener {
        override fun onClick(view: View) {
            if (service.vibrateOnKeypress)
                service.vibrateKey()
            if (service.soundOnKeypress)
                service.playClickSound()
            service.applyLocale()
            // Switches between the keyboard and the clipboard panel
            if (service.clipboardLayout.isShown) {
                service.keyboardLayout.visibility = View.VISIBLE
                service.clipboardLayout.visibility = View.GONE
                service.isClipboardShown = false
            } else {
                try {
                    service.updateLayoutHeights()
                } catch (e: Exception) {
                }
                if (!service.isClipboardShown) {
                    try {
                        refreshClipboardList(service)
                    } catch (e: NullPointerException) {
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A new adapter over clipEntries is set each time the panel opens, so
                    // deletions and new copies show.
                    clipListView.adapter = ClipboardAdapter(clipEntries)
                    clipListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        if (!service.isComposing)
                            composingText = StringBuilder()
                        try {
                            // With no editor attached, currentInputConnection is null. The
                            // resulting exception is swallowed, and the buffer is still reset.
                            service.currentInputConnection.commitText(composingText.toString() + clipEntries[position].text + " ", 1)
                        } catch (e: Exception) {
                        }
                        composingText = StringBuilder()
                        service.isComposing = false
                    }
                    service.keyboardLayout.visibility = View.GONE
                    service.clipboardLayout.visibility = View.VISIBLE
                    service.isClipboardShown = true
                } else {
                    // Reached when the flag says the clipboard is open but isShown is false, as
                    // when the panel or an ancestor is hidden; the state returns to the keyboard.
                    service.keyboardLayout.visibility = View.VISIBLE
                    service.clipboardLayout.visibility = View.GONE
                    service.isClipboardShown = false
                }
            }
            // Only "en" picks empty_clicpboard; every other language shows empty_clicpboard_em.
            if (service.appPrefs.getAppLanguage() == "en")
                emptyClipLabel.text = appInstance.resources.getString(R.string.empty_clicpboard)
            else
                emptyClipLabel.text = appInstance.resources.getString(R.string.empty_clicpboard_em)
        }
    }
}
