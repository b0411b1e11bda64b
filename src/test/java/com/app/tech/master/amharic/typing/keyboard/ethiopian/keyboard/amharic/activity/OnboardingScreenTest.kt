/*
 * Drives OnboardingScreen through its steps by faking the keyboard's state. setEnabled fills the
 * InputMethodManager shadow's enabled list, and setDefault writes
 * Settings.Secure.DEFAULT_INPUT_METHOD. The screen's state reads 1 while the keyboard is not
 * enabled, 2 when it is enabled but not the default, and 3 when it is the default. The screen
 * rechecks on window focus. The screenPosition extra decides the last step: from splash it opens
 * LanguageScreen, from anywhere else it only finishes.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val service get() = ComponentName(app, TechAmharicKeyboardService::class.java)

    @Before
    fun reset() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
    }

    private fun setEnabled(enabled: Boolean) {
        val info = InputMethodInfo(app.packageName, service.className, "Amharic", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java))
            .setEnabledInputMethodInfoList(if (enabled) listOf(info) else emptyList())
    }

    /**
     * true writes this app's service as a flattened component name, false writes some other input
     * method, and null clears the setting.
     */
    private fun setDefault(default: Boolean?) = Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
        if (default == true) service.flattenToString() else if (default == false) "other.ime/.Service" else null)

    /**
     * Returns the controller rather than the activity so tests can send windowFocusChanged and
     * drive later lifecycle steps.
     */
    private fun launch(from: String): ActivityController<OnboardingScreen> = Robolectric.buildActivity(
        OnboardingScreen::class.java, Intent(app, OnboardingScreen::class.java).putExtra("screenPosition", from)
    ).setup()

    @Test
    fun stepOneOpensInputMethodSettingsAndTheDictionaryIsCopied() {
        setEnabled(false)
        setDefault(false)
        val screen = launch("splash").get()
        assertEquals(1, screen.state)
        // In step 1 the title opens input-method settings. By then the launch has also written
        // pre_dictionary.txt into filesDir, which is checked for a known word.
        screen.binding!!.title.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        val words = File(screen.filesDir, "pre_dictionary.txt").readLines()
        assertTrue(words.contains("ሰላም"))
    }

    @Test
    fun stepTwoThenTheDefaultKeyboardLeadsFromSplashToTheLanguageScreen() {
        setEnabled(true)
        setDefault(false)
        val controller = launch("splash")
        val screen = controller.get()
        assertEquals(2, screen.state)
        // Changing the default alone does not move the step; the focus change makes the screen
        // re-read it, so state goes from 2 to 3.
        setDefault(true)
        controller.windowFocusChanged(true)
        assertEquals(3, screen.state)
        screen.binding!!.btnAction.performClick()
        assertEquals(LanguageScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fromOtherScreensTheLastStepOnlyFinishes() {
        setEnabled(true)
        setDefault(true)
        // Launched with fromOther, the final button starts nothing, so nextStartedActivity is
        // null, and it only finishes.
        val controller = launch("fromOther")
        controller.windowFocusChanged(true)
        val screen = controller.get()
        screen.binding!!.btnAction.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNoDefaultInputMethodSetTheStepsShowAndThePickerCheckEndsWithTheScreen() {
        setDefault(null)
        setEnabled(false)
        // With no default set at all, state still follows the enabled list: 1 when the keyboard is
        // not enabled, 2 when it is.
        assertEquals(1, launch("splash").windowFocusChanged(true).get().state)
        setEnabled(true)
        val controller = launch("splash").windowFocusChanged(true)
        val screen = controller.get()
        assertEquals(2, screen.state)
        // The button opens the picker and checks the default every 2 s from 1 s on.
        screen.binding!!.btnAction.performClick()
        // Thread.sleep lets 1.2 s of real time pass before idling, past the first check at 1 s.
        // The default is still unset, so state stays 2.
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, screen.state)

        // The default is set only after the screen is destroyed, and another check interval
        // passes; state staying 2 shows the check stopped with the screen.
        controller.pause().stop().destroy()
        setDefault(true)
        Thread.sleep(2200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, screen.state)
    }
}
