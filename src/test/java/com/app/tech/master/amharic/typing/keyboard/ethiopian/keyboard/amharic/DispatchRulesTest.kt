/*
 * Checks two dispatch rules under Robolectric, with AdTestSupport reset before each test. On
 * CustomizeClass, each tab selects its pager page, and the header icon finishes the screen only
 * while page 0 is showing. On the home screen, the language dialog's cancel button closes the
 * dialog without saving the radio choice.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import ads.AdTestSupport
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import app.home.HomeFragment
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DispatchRulesTest {

    @Before
    fun reset() {
        AdTestSupport.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun customizeTabsShowTheirPagesAndTheHeaderClosesOnlyFromTheFirst() {
        val screen = Robolectric.buildActivity(CustomizeClass::class.java).setup().get()
        val b = screen.binding
        // Each tab must move the pager to its own page index: the second tab to 1, the third tab
        // to 2.
        for ((tab, page) in listOf(b.secondTab to 1, b.thirdTab to 2)) {
            tab.performClick()
            idle()
            assertEquals(page, b.viewPager.currentItem)
        }
        b.headerIcon.performClick()
        // While page 2 is showing, the header icon does not finish the screen.
        assertFalse(screen.isFinishing)
        b.firstTab.performClick()
        idle()
        assertEquals(0, b.viewPager.currentItem)
        b.headerIcon.performClick()
        // Back on page 0, the same icon finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun homeLanguageDialogCancelClosesItAndKeepsTheLanguage() {
        val app = RuntimeEnvironment.getApplication()
        AdTestSupport.setDefaultKeyboard()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.mainFrame) as HomeFragment
        home.binding.content.headerIcon.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Selecting Amharic only changes the radio; cancel must throw that choice away, so the
        // stored language stays "en".
        dialog.findViewById<RadioButton>(R.id.emharicRadio).performClick()
        dialog.findViewById<View>(R.id.cancelBtn).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("en", AppPrefs.language)
    }
}
