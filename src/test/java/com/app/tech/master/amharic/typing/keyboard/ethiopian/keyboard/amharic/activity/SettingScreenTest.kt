/*
 * Checks SettingScreen's six toggles against SharedPreferences and against
 * TechAmharicKeyboardService, plus its links to other screens. Each toggle is listed as a pref
 * key, its default value and a lambda that picks its CompoundButton from a fresh binding. A new
 * launch after every click shows the value was stored, not just drawn. The service test creates
 * the keyboard's input view once, flips every toggle through the screen, and checks that
 * onStartInputView picks up the new values.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.AdTestSupport
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.CompoundButton
import app.binding.SettingScreenBinding
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The SharedPreferences file named after the app's package, read directly so the test sees
     * what the screen wrote.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun reset() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        // Marks this keyboard as the default so a launch is not diverted to onboarding; the last
        // test turns this off to check that diversion.
        AdTestSupport.setDefaultKeyboard(true)
    }

    private fun launch(): SettingScreen = Robolectric.buildActivity(SettingScreen::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun eachToggleIsStoredAndReadBack() {
        val toggles = listOf<Triple<String, Boolean, (SettingScreenBinding) -> CompoundButton>>(
            Triple("soundPref", true, { it.soundRadio }),
            Triple("vibratePref", false, { it.vibrateRadio }),
            Triple("keyPreview", true, { it.keyPopupRadio }),
            Triple("autoCaptalize", true, { it.autoCapitalizeRadio }),
            Triple("rowEmoji", true, { it.emojiRadio }),
            Triple("predictionKeyboard", true, { it.wordSuggestionRadio }),
        )
        for ((key, default, view) in toggles) {
            assertEquals(key, default, view(launch().binding!!).isChecked)
            // Flips the toggle away from its default and back, so the stored pref ends at the
            // default again: vibratePref, for example, goes to true and then to false.
            for (value in listOf(!default, default)) {
                view(launch().binding!!).performClick()
                // Reading with !value as the fallback makes a missing key fail the check.
                assertEquals(key, value, prefs.getBoolean(key, !value))
                assertEquals(key, value, view(launch().binding!!).isChecked)
            }
        }
    }

    @Test
    fun eachToggleTurnedOnTheScreenIsReadByTheKeyboard() {
        val service = Robolectric.setupService(TechAmharicKeyboardService::class.java)
        service.onCreateInputView()
        val read = { listOf(service.soundEnabled, service.vibrationEnabled, service.keyPreview,
            service.autoCapitalize, service.rowEmoji, service.prediction) }
        // The values the service holds before any click are the baseline; one pass of clicks must
        // invert all six, and a second pass must restore them.
        val defaults = read()
        for (flipped in listOf(defaults.map { !it }, defaults)) {
            val b = launch().binding!!
            listOf(b.soundRadio, b.vibrateRadio, b.keyPopupRadio, b.autoCapitalizeRadio, b.emojiRadio,
                b.wordSuggestionRadio).forEach { it.performClick() }
            // onStartInputView is called after each pass so the service re-reads the prefs;
            // onCreateInputView ran only once, above.
            service.onStartInputView(android.view.inputmethod.EditorInfo(), false)
            assertEquals(flipped, read())
        }
    }

    @Test
    fun linksOpenThemesAndLanguageAndOnboardingWhenNotDefault() {
        var screen = launch()
        screen.binding!!.themeLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemeScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen = launch()
        screen.binding!!.changeLanguageLayout.performClick()
        assertEquals(LanguageScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // With the keyboard not the default, launching the screen itself starts OnboardingScreen
        // with screenPosition fromOther.
        AdTestSupport.setDefaultKeyboard(false)
        screen = launch()
        val onboarding = shadowOf(screen).nextStartedActivity
        assertEquals(OnboardingScreen::class.java.name, onboarding.component!!.className)
        assertEquals("fromOther", onboarding.getStringExtra("screenPosition"))
    }
}
