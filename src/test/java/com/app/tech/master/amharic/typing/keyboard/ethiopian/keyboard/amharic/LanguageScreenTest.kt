/*
 * Tests LanguageScreen, the screen where the app language is chosen. Picking a language and
 * pressing Done stores it in AppPrefs and makes it the default Locale. Done also writes "preflang"
 * as false, starts MainActivity and finishes the screen. A language stored earlier is shown as
 * selected when the screen opens again. The AppPrefs statics are reset before each test so stored
 * values do not carry over from another test.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.app.Application
import android.preference.PreferenceManager
import android.view.View
import app.prefs.AppPrefs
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageScreenTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
    }

    private fun launch() = Robolectric.buildActivity(LanguageScreen::class.java).setup().get()

    @Test
    fun theChosenLanguageIsStoredAppliedAndRecordedThenMainOpens() {
        for (code in listOf("am", "en")) {
            val screen = launch()
            screen.findViewById<View>(if (code == "am") R.id.amharicBtn else R.id.englishBtn)!!.performClick()
            // The Amharic check mark shows only when Amharic was picked.
            assertEquals(code == "am", screen.findViewById<View>(R.id.amh_check)!!.visibility == View.VISIBLE)
            screen.findViewById<View>(R.id.doneBtn)!!.performClick()
            assertEquals(code, AppPrefs.getAppLanguage())
            assertEquals(code, Locale.getDefault().language)
            // The read defaults to true, so false can only come from a value the screen wrote.
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("preflang", true))
            assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun theStoredLanguageIsPreselected() {
        // The first screen is used only to store "am" through setLocale; the second one shows how
        // that stored value is presented.
        launch().setLocale("am")
        val screen = launch()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.amh_check)!!.visibility)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.eng_check)!!.visibility)
    }
}
