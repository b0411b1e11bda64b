/*
 * Drives CustomizeClass under Robolectric against a local ImageServer that serves stub images. It
 * checks the offline overlay, the three tabs, and how picking a key shape or a wallpaper previews
 * and stores a theme. setUp seeds the prefs and AppCache fields the screen reads and points every
 * URL at the local server. It also registers a receiver that records refresh broadcasts into
 * refreshes. Each test launches the screen, switches pages through page, taps rows through click
 * and idles the main looper so posted work runs, then reads prefs, open sheets and the next
 * started activity.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.AdTestSupport
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.background.ApplyBackgroundBottomsheetFragment
import app.background.ThemePreviewSheet
import app.home.KeysFragment
import app.home.ThemeCustomizeFragment
import app.prefs.AppPrefs
import app.support.AppCache
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import images.ImageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomizeClassTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads whatever AppPrefs.prefs holds at that moment; the !! throws if
     * it is still null.
     */
    private val prefs get() = AppPrefs.prefs!!
    private lateinit var server: ImageServer
    /**
     * Actions of every refresh broadcast received since setUp, in arrival order; JUnit builds a
     * new test instance per method, so the list starts empty each time.
     */
    private val refreshes = mutableListOf<String>()

    @Before
    fun setUp() {
        // Started before anything reads server.port, which every URL below embeds; tearDown stops
        // it.
        server = ImageServer(File("stubs/images")).start()
        AdTestSupport.reset()
        AdTestSupport.prefs()
        // What RemoteConfigFetchListener stores at start, with the base URL on this test's image server.
        val config = FirebaseRemoteConfig.getInstance().also { it.fetchAndActivate() }
        // commit writes synchronously, so the values are in place before the activity launches.
        prefs.edit().putString("baseurl", "http://127.0.0.1:${server.port}/")
            .putString("themespreviewStorage", config.getString("themes"))
            .putString("wallpapersStorage", config.getString("wallpapers"))
            .putString("customkeysstorage", config.getString("customkeys")).commit()
        // and what the start chain's fetches parse into AppCache.
        AppCache.themes = AppCache.parseThemes(config.getString("themes"))
        AppCache.wallpapers = AppCache.parseWallpapers(config.getString("wallpapers"))
        AppCache.customKeys = AppCache.parseCustomKeys(config.getString("customkeys"))
        AppCache.keyboardUrl = "http://127.0.0.1:${server.port}/themes/"
        AppCache.wallpapersUrl = "http://127.0.0.1:${server.port}/wallpapers/"
        AppCache.customKeysUrl = "http://127.0.0.1:${server.port}/customkeys/"
        AppCache.keyHeight = 0
        AppCache.keyWidth = 0
        AdTestSupport.setDefaultKeyboard()
        // Registered on the application context for all three refresh actions, so it hears
        // broadcasts sent from the screen or from any of its sheets.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshes += intent.action!! }
        }, IntentFilter().apply { listOf("refreshKeys", "refreshBackgrounds", "refreshTheme").forEach(::addAction) })
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs every task queued on the paused main looper; Robolectric leaves posted work pending
     * until told to run it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() drives the activity through create, start, resume and visible; the idle afterwards
     * runs anything those callbacks posted.
     */
    private fun launch(): CustomizeClass = Robolectric.buildActivity(CustomizeClass::class.java).setup().get().also { idle() }

    /**
     * Switches the pager without smooth scrolling, idles so the page's fragment attaches, and
     * returns the one attached fragment of type T; single() throws if there is none or more than
     * one.
     */
    private inline fun <reified T> CustomizeClass.page(index: Int): T {
        binding.viewPager.setCurrentItem(index, false)
        idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * A RecyclerView creates no holders until it is measured and laid out, so it is forced into a
     * 1080x1920 frame first. A row outside that frame has no holder, and the !! turns that into a
     * failure. The view lambda picks which child receives the click and defaults to the whole row.
     */
    private fun RecyclerView.click(position: Int, view: (RecyclerView.ViewHolder) -> View = { it.itemView }) {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        view(findViewHolderForAdapterPosition(position)!!).performClick()
        idle()
    }

    /**
     * Clicks the image inside a key-shape row rather than the row itself; the cast fails if the
     * list uses another holder type.
     */
    private fun shape(holder: RecyclerView.ViewHolder): View = (holder as app.adaptor.ResourceImageAdapter.ResourceImageViewHolder).binding.image

    /**
     * nextStartedActivity takes the oldest started intent off the shadow's queue, so a second call
     * reads a different intent.
     */
    private fun assertSuccessOpened(from: CustomizeClass) =
        assertEquals(SusscefullActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)

    @Test
    fun threeTabsOnlineAndTheOverlayOffline() {
        // Offline, only the no-internet overlay shows and the content is hidden.
        AdTestSupport.setOnline(false)
        val offline = launch()
        assertEquals(View.VISIBLE, offline.binding.noInternetLayout.visibility)
        assertEquals(View.GONE, offline.binding.contentLayout.visibility)

        // A second launch, now online, builds a new activity; the first one keeps its offline
        // state.
        AdTestSupport.setOnline(true)
        val screen = launch()
        assertEquals(View.GONE, screen.binding.noInternetLayout.visibility)
        // Tabs map to pager indices 0 to 2: thirdTab selects 2 and secondTab selects 1.
        assertEquals(3, screen.binding.viewPager.adapter!!.itemCount)
        screen.binding.thirdTab.performClick()
        idle()
        assertEquals(2, screen.binding.viewPager.currentItem)
        screen.binding.secondTab.performClick()
        idle()
        assertEquals(1, screen.binding.viewPager.currentItem)
    }

    @Test
    fun applyPreviewsTheChosenShapeAndStoresIt() {
        val screen = launch()
        // Row 3 on the keys page (pager index 2) picks a shape; the preview sheet then shows a key
        // corner radius of 20.
        screen.page<KeysFragment>(2).binding.list.click(3, ::shape)
        screen.binding.actionText.performClick()
        idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ThemePreviewSheet>().single()
        assertEquals(20f, sheet.binding.keyboardcustom.qCard.radius)
        // The sheet's label applies the choice. themeCategory becomes 1, the radius is stored, all
        // three refresh actions are broadcast and SusscefullActivity opens.
        sheet.binding.label.performClick()
        idle()
        assertEquals(1, prefs.getInt("themeCategory", -1))
        assertEquals(20f, prefs.getFloat("keyboardbuttonround", 0f))
        assertTrue(refreshes.containsAll(listOf("refreshKeys", "refreshBackgrounds", "refreshTheme")))
        assertSuccessOpened(screen)
    }

    @Test
    fun keyShapeIsApplied() {
        val screen = launch()
        val keys = screen.page<KeysFragment>(2)
        // Row 5, applied straight from the page's own button, stores a radius of 80 without the
        // preview sheet.
        keys.binding.list.click(5, ::shape)
        keys.binding.applyButton!!.performClick()
        idle()
        assertEquals(1, prefs.getInt("themeCategory", -1))
        assertEquals(80f, prefs.getFloat("keyboardbuttonround", 0f))
        assertSuccessOpened(screen)
    }

    @Test
    fun tappingTheAppliedWallpaperOnlySaysSo() {
        // Marks wallpaper position 1 as already applied, so tapping that row shows a dialog
        // instead of opening the apply sheet.
        prefs.edit().putInt("selectedBgPositon", 1).commit()
        val screen = launch()
        screen.page<ThemeCustomizeFragment>(1).binding.list.click(1) { (it as app.adaptor.WallpaperAdapter.WallpaperViewHolder).binding.leftIcon }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(screen.supportFragmentManager.fragments.none { it is ApplyBackgroundBottomsheetFragment })
    }

    @Test
    fun wallpaperSheetPreviewsOverTheAppliedDownloadedTheme() {
        // With themeCategory 5 and themeposition 1 stored, the wallpaper sheet's preview must use
        // keys_color from AppCache.themes[1], the list parsed in setUp.
        prefs.edit().putInt("themeCategory", 5).putInt("themeposition", 1).commit()
        val screen = launch()
        screen.page<ThemeCustomizeFragment>(1).binding.list.click(1) { (it as app.adaptor.WallpaperAdapter.WallpaperViewHolder).binding.leftIcon }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ApplyBackgroundBottomsheetFragment>().single()
        assertEquals(Color.parseColor(AppCache.themes[1].keys_color), sheet.binding.keyboardcustom.text1.currentTextColor)
    }
}
