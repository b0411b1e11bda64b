/*
 * Exercises FontClass, the font list screen, and the FontsBottomSheet it opens. setUp clears
 * AppCache.fontsList so no fonts from an earlier test remain. Each test launches the screen and
 * advances two seconds of looper time before reading the list. row forces a layout and returns one
 * visible row's binding for the test to read or click, and the sheet's label applies the chosen
 * font.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.AdTestSupport
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.background.FontsBottomSheet
import app.prefs.AppPrefs
import app.support.AppCache
import binding.FontRowBinding
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.adaptor.FontsAdaptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontClassTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AdTestSupport.reset()
        AdTestSupport.prefs()
        AppCache.fontsList.clear()
        AdTestSupport.setDefaultKeyboard()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Holders exist only after layout, so the list is measured and laid out at 1080x1920 first.
     * The cast fails for any other holder type, and a row outside the frame gives null.
     */
    private fun FontClass.row(position: Int): FontRowBinding {
        binding.list.measure(0, 0)
        binding.list.layout(0, 0, 1080, 1920)
        return (binding.list.findViewHolderForAdapterPosition(position) as FontsAdaptor.FontViewHolder).binding
    }

    @Test
    fun listStartsWithNormalThenTheRemoteFonts() {
        val screen = Robolectric.buildActivity(FontClass::class.java).setup().get()
        // idleFor moves the looper clock forward two seconds and runs the tasks scheduled within
        // that span, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Position 0 holds the Normal entry, ahead of the remote fonts.
        assertEquals(listOf("Normal", "font1.ttf", "font2.ttf"), screen.adaptor.finalFontsList.map { it.fontFileName })
        // Each of these letters lies outside the Basic Multilingual Plane and takes two UTF-16
        // chars, so take(6) covers three letters.
        assertEquals("𝐐𝐖𝐄", screen.row(2).keysText.text.take(6))
    }

    @Test
    fun sheetPreviewsTheFontAndApplyStoresIt() {
        val screen = Robolectric.buildActivity(FontClass::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Registered only after launch, so it counts only the broadcasts caused by the apply tap.
        val fontsRefreshed = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { fontsRefreshed += intent }
        }, IntentFilter("refreshFontsReceiver"))

        screen.row(2).card.performClick()
        idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<FontsBottomSheet>().single()
        assertEquals("𝐐", sheet.binding!!.keyboardcustom.qTv.text.toString())
        sheet.binding!!.label.performClick()
        idle()
        // The stored value is the adapter position, which is 2 here.
        assertEquals(2, AppPrefs.prefs!!.getInt("fontsselectedstorage", -1))
        assertEquals(1, fontsRefreshed.size)
        assertEquals(TypingTestKeyboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // FontClass's own receiver moves the tick to the applied font.
        assertTrue(screen.adaptor.sparseArray!![2])
    }
}
