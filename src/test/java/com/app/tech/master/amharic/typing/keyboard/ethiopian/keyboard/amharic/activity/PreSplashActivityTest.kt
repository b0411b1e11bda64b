/*
 * Tests PreSplashActivity in its offline and online paths. Offline, tapStart waits one second for
 * the start button, taps it and returns the intent it started. That intent depends on whether the
 * keyboard is enabled and the default, and on the preflang preference. Online, the activity stores
 * remote-config values in the app's SharedPreferences and points AppCache at the config's base
 * URL. It also builds the font list and fills themes, wallpapers and custom keys off the main
 * thread. reset clears the AppPrefs and InterstitialAdHelper statics so each launch creates its
 * own.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ads.InterstitialAdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
class PreSplashActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        InterstitialAdHelper.instance = null
    }

    /**
     * With no active network, the splash takes the offline path.
     */
    private fun setOffline() =
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Fakes the keyboard's state: the enabled-input-method list in the shadow, and the secure
     * default-IME setting, where null clears it.
     */
    private fun setKeyboard(enabled: Boolean, default: Boolean?) {
        val service = ComponentName(app, TechAmharicKeyboardService::class.java)
        val info = InputMethodInfo(app.packageName, service.className, "Amharic", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java))
            .setEnabledInputMethodInfoList(if (enabled) listOf(info) else emptyList())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            if (default == true) service.flattenToString() else if (default == false) "other.ime/.Service" else null)
    }

    private fun launch() = Robolectric.buildActivity(PreSplashActivity::class.java).setup().get()

    // Offline the start button appears after 1 s; a tap routes to the next screen and closes the splash.
    private fun tapStart(): Pair<PreSplashActivity, android.content.Intent> {
        val splash = launch()
        // Invisible at launch, before any looper time has passed.
        assertEquals(View.INVISIBLE, splash.binding.startButton.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, splash.binding.startButton.visibility)
        assertEquals(View.GONE, splash.binding.loadingAnimation.visibility)
        splash.binding.startButton.performClick()
        assertTrue(splash.isFinishing)
        return splash to shadowOf(splash).nextStartedActivity
    }

    @Test
    fun offlineTheStartButtonRoutesByKeyboardState() {
        setOffline()
        // Every case short of enabled and default leads to onboarding with screenPosition splash.
        for ((enabled, default) in listOf(false to false, true to false, true to null)) {
            setKeyboard(enabled, default)
            val next = tapStart().second
            assertEquals(OnboardingScreen::class.java.name, next.component!!.className)
            assertEquals("splash", next.getStringExtra("screenPosition"))
        }
        setKeyboard(enabled = true, default = true)
        // Enabled and default leads to LanguageScreen until preflang is stored as false; after
        // that the next start goes to MainActivity.
        assertEquals(LanguageScreen::class.java.name, tapStart().second.component!!.className)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("preflang", false).commit()
        assertEquals(MainActivity::class.java.name, tapStart().second.component!!.className)
    }

    @Test
    fun onlineTheConfigIsStoredAndTheStartButtonShowsAfterTheSplashAd() {
        setKeyboard(enabled = false, default = false)
        val splash = launch()
        // No setOffline here, so the shadow's default network stays in place for the online path.
        shadowOf(Looper.getMainLooper()).idle()
        // After consent the splash asks for its interstitial; its no fill shows the start button.
        assertSame(splash, InterstitialAdHelper.instance!!.context)
        assertEquals(View.VISIBLE, splash.binding.startButton.visibility)
        assertEquals(View.VISIBLE, splash.binding.imgSplash.visibility)
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        // These three values are written by the online path from the test config: false, 3 and 1.
        assertEquals(false, prefs.getBoolean("open_ad_on_off_frome_set_keyboard_screen", true))
        assertEquals(3, prefs.getInt("firebaseBtnClickCounter", 0))
        assertEquals(1, prefs.getInt("showSplashAppOpenOrInterstialAd", 0))
        assertEquals(FirebaseRemoteConfig.getInstance().getString("baseurl") + "themes/", AppCache.keyboardUrl)
        // The test config's base URL points at a local server, so keyboardUrl is that URL followed
        // by themes/.
        assertTrue(AppCache.keyboardUrl.startsWith("http://127.0.0.1:"))
        assertEquals("Normal", AppCache.fontsList.first().fontTitle)
        assertTrue(AppCache.fontsList.size > 1)
        // The themes, wallpapers and custom keys are parsed on background coroutines.
        val deadline = System.currentTimeMillis() + 5000
        while ((AppCache.themes.isEmpty() || AppCache.wallpapers.isEmpty() || AppCache.customKeys.isEmpty()) &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(1, 2), AppCache.themes.map { it.id })
        assertEquals("wallpaper1.png", AppCache.wallpapers[0].is_url)
        assertEquals("customkey2_space.png", AppCache.customKeys[1].is_url_space)
    }
}
