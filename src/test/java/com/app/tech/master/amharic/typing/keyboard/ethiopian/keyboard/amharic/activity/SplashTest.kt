/*
 * Tests the Splash screen's start button. It starts nothing until the privacy checkbox is ticked,
 * then starts OnboardingScreen with screenPosition splash and finishes. reset clears AppPrefs and
 * sets some other input method as the default, so this keyboard is never the default at launch.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.prefs.AppPrefs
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

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Service")
    }

    @Test
    fun startNeedsThePrivacyCheckboxThenGoesToOnboarding() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val binding = splash.binding!!
        binding.startButton.performClick()
        // No activity starts while the checkbox is unticked.
        assertNull(shadowOf(splash).nextStartedActivity)
        binding.policyCheckBox.isChecked = true
        binding.startButton.performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingScreen::class.java.name, next.component!!.className)
        assertEquals("splash", next.getStringExtra("screenPosition"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anEnabledKeyboardWithNoDefaultInputMethodSetGoesToOnboarding() {
        val service = ComponentName(app, TechAmharicKeyboardService::class.java)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, service.className, "Amharic", null)))
        // Enabled but with no default IME at all, which still has to lead to onboarding.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, null)
        // With and without the splash interstitial step.
        for (adFirst in listOf(true, false)) {
            // Written with commit before each launch so the new Splash reads this pass's value.
            app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("splashInterstialAdads", adFirst).commit()
            val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
            splash.binding!!.policyCheckBox.isChecked = true
            splash.binding!!.startButton.performClick()
            assertEquals(OnboardingScreen::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        }
    }
}
