/*
 * Robolectric tests of the banner, native and app-open ad slots. With no real ad service
 * available, requests get no fill. The tests check that slots collapse, that a purchase suppresses
 * requests, and that the app-open manager re-requests after a failed show or a stale ad. The
 * app-open manager is the single one the application object holds in
 * AmharicKeybaordApp.openAppObj, so its state carries across tests. The last test therefore sends
 * the process back to the background before it ends.
 */
package ads

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.AmharicKeybaordApp
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Clears the managers' static state before the activity is built, so no earlier test's
        // purchase flag or loading state leaks in.
        AdTestSupport.reset()
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Runs every task queued on the main looper, including request results posted back to it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bannerWithNoFillCollapsesItsSlot() {
        val slot = LinearLayout(activity)
        BannerAdManager(activity).loadBanner(slot, true)
        // The slot stays visible while the request is in flight.
        assertEquals(View.VISIBLE, slot.visibility)
        idle()
        // Once the no-fill result is delivered, the slot is hidden and emptied.
        assertEquals(View.GONE, slot.visibility)
        assertEquals(0, slot.childCount)
    }

    @Test
    fun nativeAdWithNoFillCollapsesItsSlot() {
        val slot = FrameLayout(activity)
        NativeAdManager(activity).loadNativeAd(slot, TextView(activity))
        assertEquals(View.VISIBLE, slot.visibility)
        idle()
        assertEquals(View.GONE, slot.visibility)
        assertEquals(0, slot.childCount)
    }

    @Test
    fun purchasedAppHidesSlotsWithoutRequests() {
        // Written through the same preferences the managers read, before either manager is
        // created.
        AdTestSupport.prefs().edit().putBoolean("AppPurchased", true).commit()
        val banner = BannerAdManager(activity)
        val bannerSlot = LinearLayout(activity)
        banner.loadBanner(bannerSlot, false)
        val native = NativeAdManager(activity)
        val nativeSlot = FrameLayout(activity)
        native.loadNativeAd(nativeSlot, TextView(activity))

        assertEquals(View.GONE, bannerSlot.visibility)
        assertNull(banner.adView)
        assertEquals(View.GONE, nativeSlot.visibility)
        assertNull(native.nativeAdView)
    }

    // The ad a request hands over; showing it fails.
    private class UnshowableOpenAd : r3.a_2() {
        var callback: Y0.d_2? = null
        override fun c(callback: Y0.d_2) { this.callback = callback }
        override fun e(activity: android.app.Activity) { callback!!.c(p3.b_2(0, "not shown")) }
    }

    /**
     * Asks for an ad and lets the request settle so a load callback exists. It then hands that
     * callback the unshowable ad, leaving the manager holding an ad that cannot be shown.
     */
    private fun loadedOpenAd(): AppOpenAdManager {
        val manager = AmharicKeybaordApp.openAppObj!!
        manager.loadAd()
        idle()
        manager.loadCallback!!.e(UnshowableOpenAd())
        return manager
    }

    @Test
    fun anAppOpenAdThatFailsToShowIsAskedForAgainOnce() {
        val manager = loadedOpenAd()
        // The show calls below run with the splash marked as handled.
        PreSplashActivity.splashHandled = true
        manager.showAdIfAvailable()
        // Advances the clock one second, so delayed tasks from the failed show also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The ad that failed to show is dropped.
        assertNull(manager.appOpenAd)
        val failed = manager.loadCallback
        manager.showAdIfAvailable()
        val asked = manager.loadCallback
        // A new load callback object marks a new request.
        assertNotSame(failed, asked)
        // While that request runs, the next start sends no other.
        manager.showAdIfAvailable()
        // The callback is unchanged because no second request started while the first was pending.
        assertSame(asked, manager.loadCallback)
    }

    @Test
    fun anAppOpenAdOlderThanFourHoursIsReplaced() {
        val manager = loadedOpenAd()
        // Moves the load time back 5 × 3,600,000 ms = 18,000,000 ms, five hours, past the
        // four-hour limit the test name states.
        manager.loadTime -= 5 * 3600000L
        val stale = manager.loadCallback
        manager.showAdIfAvailable()
        // A new callback shows that the stale ad led to a fresh request.
        assertNotSame(stale, manager.loadCallback)
    }

    @Test
    fun returningToTheAppAsksForAnAppOpenAdThroughTheProcessLifecycle() {
        val manager = AmharicKeybaordApp.openAppObj!!
        PreSplashActivity.splashHandled = true
        // Tears down the setUp activity so the screens below drive the process lifecycle alone.
        controller.pause().stop().destroy()
        // The host's part: the manifest's startup provider attaches the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, activity.packageName + ".androidx-startup")
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        first.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Cleared, so a non-null callback afterwards proves that a request was sent on return.
        manager.loadCallback = null

        // ON_START of the process on return: no ad is held, so the manager asks for one, which
        // gets no fill, and the screen goes on without a loading dialog.
        val back = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        idle()
        assertSame(back.get(), manager.currentActivity)
        assertNotNull(manager.loadCallback)
        assertNull(manager.appOpenAd)
        assertFalse(manager.isLoadingAd)
        assertNull(ShadowDialog.getLatestDialog() as Dialog?)
        // The process goes to the background again, so later tests' managers see no ON_START.
        back.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
