/*
 * Checks that the typing test screen opens from the home screen and from the success screen with
 * its input field focused and the soft keyboard requested. It also checks that this app's own
 * input method can type into that field. openAndType takes the intent a caller started, builds the
 * activity from it, binds TechAmharicKeyboardService to the field's input connection, and taps
 * keys through the service's view. reset clears the AppPrefs singleton before each test so
 * preferences are built afresh.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.AdTestSupport
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import app.home.HomeFragment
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TypingTestKeyboardActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Both static fields are cleared, so the next access builds preferences again instead of
        // reusing those from an earlier test.
        AppPrefs.instance = null
        AppPrefs.prefs = null
        AdTestSupport.setDefaultKeyboard()
    }

    /**
     * Runs two seconds of main-looper time so that delayed posts, such as focusing the field and
     * showing the keyboard, have run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    // Starts the screen with the intent a caller sent, checks the field has focus and the keyboard
    // was asked for, then types on this app's input method into the field.
    private fun openAndType(started: Intent): TypingTestKeyboardActivity {
        // Fails early if the caller started some other activity.
        assertEquals(TypingTestKeyboardActivity::class.java.name, started.component!!.className)
        val test = Robolectric.buildActivity(TypingTestKeyboardActivity::class.java, started).setup().get()
        idle()
        val field = test.binding.inputText
        assertTrue(field.hasFocus())
        val imm = test.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(imm).isSoftInputVisible)

        val service = Robolectric.setupService(TechAmharicKeyboardService::class.java)
        val keys = service.onCreateInputView()
        val info = EditorInfo()
        // startInput hooks the service to the field's own InputConnection, so committed text lands
        // in the field.
        service.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info)
        service.onStartInputView(info, false)
        // Taps a base letter in the key grid, then a syllable in the row that tap fills; after
        // both taps the field holds only the syllable.
        keys.findViewById<android.view.View>(R.id.keyBordViewContainer).findViewWithText("ሀ").performClick()
        keys.findViewById<android.view.View>(R.id.syllableRow).findViewWithText("ሁ").performClick()
        assertEquals("ሁ", field.text.toString())
        return test
    }

    private fun android.view.View.findViewWithText(text: String): android.view.View {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        // first throws NoSuchElementException when nothing matches, so a missing key fails the
        // test at the tap.
        return found.first()
    }

    @Test
    fun opensFromHomeAndFromSuccessScreenWithFocusedFieldAndBackCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The home fragment sits in mainFrame, and its typing test button starts the activity.
        val home = main.supportFragmentManager.findFragmentById(R.id.mainFrame) as HomeFragment
        home.binding.content.typingTestButton.performClick()
        idle()
        val fromHome = openAndType(shadowOf(main).nextStartedActivity)
        fromHome.binding.backButton.performClick()
        assertTrue(fromHome.isFinishing)

        val success = Robolectric.buildActivity(SusscefullActivity::class.java).setup().get()
        // first is an earlier typing test already running, which the caption click must close.
        val first = Robolectric.buildActivity(TypingTestKeyboardActivity::class.java).setup().get()
        success.binding!!.caption.performClick()
        idle()
        // The success screen closes itself and the typing test already open.
        assertTrue(success.isFinishing)
        assertTrue(first.isFinishing)
        val fromSuccess = openAndType(shadowOf(success).nextStartedActivity)
        assertFalse(fromSuccess.isFinishing)
        // The system back press finishes the screen, just as the back button did.
        fromSuccess.onBackPressed()
        assertTrue(fromSuccess.isFinishing)
    }
}
