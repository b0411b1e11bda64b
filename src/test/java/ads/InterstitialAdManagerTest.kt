/*
 * Robolectric tests of when InterstitialAdManager asks for or shows an interstitial. Every showAd
 * call reports back through the listener exactly once, and results collects each boolean it
 * passes. The tests drive the manager through stored click counters, the purchase and shown flags,
 * the app-open flag and connectivity. They then check isLoading and the held ad. With no real ad
 * service, every load ends with no fill once the main looper is idled.
 */
package ads

import android.content.ComponentName
import android.content.Intent
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.home.HomeFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class InterstitialAdManagerTest {
    private val results = mutableListOf<Boolean>()
    /**
     * Records each boolean the manager passes back, in call order.
     */
    private val listener = InterstitialAdManager.OnAdCloseListener { results.add(it) }

    @Before
    fun setUp() = AdTestSupport.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withTheScreenFlagsOffEachNavigationGoesStraightOn() {
        // Makes the app's keyboard the default and only enabled input method, so the screens treat
        // the keyboard as set up.
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName(app, TechAmharicKeyboardService::class.java)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, service.flattenToString())
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, service.className, "Amharic", null)))
        // With all four screen flags off, each navigation below should start its next screen
        // without an ad.
        AdTestSupport.prefs().edit().putBoolean("settingInterstialAdsShow", false).putBoolean("onBoardingInterstialAds", false)
            .putBoolean("languageScreenIA", false).putBoolean("mainActivityInterstialads", false).commit()
        // Class name of the next activity the given screen started.
        fun next(screen: android.app.Activity) = shadowOf(screen).nextStartedActivity.component!!.className

        val settings = Robolectric.buildActivity(SettingScreen::class.java).setup().get()
        settings.binding!!.themeLayout.performClick()
        assertEquals(ThemeScreen::class.java.name, next(settings))
        val onboarding = Robolectric.buildActivity(OnboardingScreen::class.java,
            Intent(app, OnboardingScreen::class.java).putExtra("screenPosition", "splash")).setup().windowFocusChanged(true).get()
        onboarding.binding!!.btnAction.performClick()
        assertEquals(LanguageScreen::class.java.name, next(onboarding))
        val language = Robolectric.buildActivity(LanguageScreen::class.java).setup().get()
        language.findViewById<View>(R.id.doneBtn).performClick()
        assertEquals(MainActivity::class.java.name, next(language))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Discards activities MainActivity started on launch, so only the settings click's start
        // is checked.
        shadowOf(main).clearNextStartedActivities()
        (main.supportFragmentManager.findFragmentById(R.id.mainFrame) as HomeFragment).binding.content.settingsButton.performClick()
        assertEquals(SettingScreen::class.java.name, next(main))
        // No interstitial load began on any of the four navigations.
        assertFalse(InterstitialAdManager.isLoading)
    }

    @Test
    fun clickCounterDecidesWhenAnAdIsAskedFor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prefs = AdTestSupport.prefs()
        // With a threshold of 3 and a counter of 0, calls one to three only raise the counter, to
        // 1, 2 and 3. Each returns false.
        prefs.edit().putInt("firebaseBtnClickCounter", 3).putInt("setUserActionCounter", 0).commit()
        val manager = InterstitialAdManager.getInstance()

        repeat(3) { manager.showAd(activity, listener) }
        assertEquals(listOf(false, false, false), results)
        assertEquals(3, prefs.getInt("setUserActionCounter", -1))
        assertFalse(InterstitialAdManager.isLoading)

        // The fourth call reaches the ad: none is held, so the caller goes on and a load starts.
        manager.showAd(activity, listener)
        // The fourth call also reports false at once, because no ad is held yet.
        assertEquals(4, results.size)
        assertFalse(results.last())
        // The load starts synchronously in showAd and ends when the no-fill result is delivered on
        // the looper.
        assertTrue(InterstitialAdManager.isLoading)
        idle()
        assertFalse(InterstitialAdManager.isLoading)
        assertNull(manager.interstitialAd)
    }

    @Test
    fun anInterstitialThatFailsToShowIsAskedForAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Threshold 0, so every call reaches the ad step.
        AdTestSupport.prefs().edit().putInt("firebaseBtnClickCounter", 0).commit()
        val manager = InterstitialAdManager.getInstance()
        // What a request that got its ad leaves; showing that ad fails.
        InterstitialAdManager.isLoading = true
        manager.interstitialAd = object : B3.a_2() {
            override fun c(callback: Y0.d_2) {}
            override fun e(activity: android.app.Activity) = manager.adCallback.c(p3.b_2(0, "not shown"))
        }
        manager.showAd(activity, listener)
        // One second of looper time lets the failed show report back and the manager drop the ad.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(false), results)
        assertNull(manager.interstitialAd)

        // The next call finds no ad and starts a new request.
        manager.showAd(activity, listener)
        assertTrue(InterstitialAdManager.isLoading)
        idle()
        assertFalse(InterstitialAdManager.isLoading)
    }

    @Test
    fun switchesOffTheAdWithoutCounting() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prefs = AdTestSupport.prefs()
        // The counter starts at 0 and must still be 0 at the end, showing that none of the three
        // calls below counted a click.
        prefs.edit().putInt("firebaseBtnClickCounter", 3).putInt("setUserActionCounter", 0).commit()
        val manager = InterstitialAdManager.getInstance()

        // First path: with isAdShown false, the call returns false without counting.
        prefs.edit().putBoolean("isAdShown", false).commit()
        manager.showAd(activity, listener)
        prefs.edit().putBoolean("isAdShown", true).commit()

        // An app-open ad just shown skips the next interstitial once.
        AppOpenAdManager.openAdAllowed = false
        manager.showAd(activity, listener)
        assertTrue(AppOpenAdManager.openAdAllowed!!)

        // Third path: offline, the call returns false without counting.
        AdTestSupport.setOnline(false)
        manager.showAd(activity, listener)

        assertEquals(listOf(false, false, false), results)
        assertEquals(0, prefs.getInt("setUserActionCounter", -1))
    }

    @Test
    fun purchasedAppSendsNoInterstitialRequest() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdTestSupport.prefs().edit().putBoolean("AppPurchased", true).commit()

        InterstitialAdManager.getInstance().showAd(activity, listener)

        assertEquals(listOf(false), results)
        assertFalse(InterstitialAdManager.isLoading)
    }
}
