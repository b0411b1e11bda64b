/*
 * Drives the theme screen under Robolectric and checks its three preset tabs, its tab extra, and
 * how the image tab asks for gallery permissions. Every test starts from the state that reset
 * leaves. Each test opens the screen through launch, which flushes the main looper so the pager's
 * fragments exist before they are looked up. Permission checks read the system prompt from
 * Robolectric's started-activity queue, where each nextStartedActivity call removes the intent it
 * returns. The refusal snackbar is found by its text.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.AdTestSupport
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.theme.GradientThemeFragment
import app.image.theme.ThemeFragment
import app.image.theme.ThemeImageFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.GalleryActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeScreenTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Clears ad test state, forces the offline path and sets the default keyboard, so no test
        // sees an ad or keyboard choice left by another.
        AdTestSupport.reset()
        AdTestSupport.setOnline(false)
        AdTestSupport.setDefaultKeyboard()
    }

    private fun launch(tab: Int? = null): ThemeScreen {
        val intent = Intent(app, ThemeScreen::class.java)
        // With no tab the extra is left out entirely, so the screen sees no tabNo at all.
        if (tab != null) intent.putExtra("tabNo", tab)
        // setup takes the activity through create, start, resume and visible; the idle then runs
        // posted work such as fragment transactions.
        return Robolectric.buildActivity(ThemeScreen::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun eachTabListsItsPresets() {
        // Written with commit, which stores the value before returning, so it is in place before
        // the screen is built.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("themeBottomBtnads", false).commit()
        val screen = launch()
        val fm = screen.supportFragmentManager
        val colour = fm.fragments.filterIsInstance<ThemeFragment>().single()
        // Ids run on without gaps across the tabs: colour 0 to 14, gradient 15 to 32, image 33 to
        // 47. Each adapter's item count matches its list size.
        assertEquals((0..14).toList(), colour.themesList.map { it.id })
        assertEquals(15, colour.binding!!.themeList.adapter!!.itemCount)
        val gradient = fm.fragments.filterIsInstance<GradientThemeFragment>().single()
        assertEquals((15..32).toList(), gradient.themesList.map { it.id })
        assertEquals(18, gradient.requireView().findViewById<RecyclerView>(R.id.primaryList).adapter!!.itemCount)

        // Tapping the image button moves the pager to page 2 and swaps which tab indicator is
        // visible.
        screen.binding!!.imageButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, screen.binding!!.viewPager.currentItem)
        val image = fm.fragments.filterIsInstance<ThemeImageFragment>().single()
        assertEquals((33..47).toList(), image.themeAdapter!!.themes.map { it.id })
        assertEquals(View.VISIBLE, screen.binding!!.imageIndicator.visibility)
        assertEquals(View.INVISIBLE, screen.binding!!.colorIndicator.visibility)
        // Each list got the screen as its listener, so none closed the screen.
        assertFalse(screen.isFinishing)
    }

    // Time for a snackbar to be laid out and made visible.
    private fun refusalShown(screen: ThemeScreen): Boolean {
        // Runs half a second of main-looper time first, then searches the whole window for the
        // permission_denied text; an empty result means no snackbar is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, screen.getString(R.string.permission_denied), View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    private val asked = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO)

    @Test
    fun permissionsStillMissingAreAskedForOnceAndAnsweredOnce() {
        // Starting on tab 2 makes the image fragment exist, and its imagePicker issues the
        // requests.
        val screen = launch(2)
        val requester = screen.supportFragmentManager.fragments.filterIsInstance<ThemeImageFragment>().single().imagePicker
        // Camera is already granted and the other two are not, so only those two are left to ask
        // for.
        shadowOf(app).grantPermissions(asked[0])
        shadowOf(app).denyPermissions(asked[1], asked[2])
        requester.requestPermissions(asked, 0)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).nextStartedActivity.action)
        // The first queued activity was the system prompt and the queue is now empty, which shows
        // a single request covered both missing permissions.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(refusalShown(screen))

        // One of the two is refused: the gallery stays shut and the refusal shows.
        screen.onRequestPermissionsResult(shadowOf(screen).lastRequestedPermission.requestCode, asked, intArrayOf(0, 0, -1))
        // In the result array 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so the last
        // entry is the refused one and nothing is started.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(refusalShown(screen))
    }

    @Test
    fun afterARationaleARequestWithAllGrantedOpensTheGallery() {
        val screen = launch(2)
        val requester = screen.supportFragmentManager.fragments.filterIsInstance<ThemeImageFragment>().single().imagePicker
        shadowOf(app).denyPermissions(asked[1])
        // With a rationale due, the request both shows the system prompt and shows the refusal
        // snackbar at once.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(asked[1], true)
        requester.requestPermissions(arrayOf(asked[1]), 0)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).nextStartedActivity.action)
        assertTrue(refusalShown(screen))
        // Five seconds later the snackbar has gone away by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(refusalShown(screen))

        // Once granted, the same request skips the prompt and starts GalleryActivity directly.
        shadowOf(app).grantPermissions(asked[1])
        requester.requestPermissions(arrayOf(asked[1]), 0)
        assertEquals(GalleryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(refusalShown(screen))
    }

    @Test
    fun tabExtraOpensThatPageAndIgnoresOthers() {
        // Tabs 1 and 2 open their own page; 3 is out of range and leaves the pager on page 0.
        assertEquals(2, launch(2).binding!!.viewPager.currentItem)
        assertEquals(1, launch(1).binding!!.viewPager.currentItem)
        assertEquals(0, launch(3).binding!!.viewPager.currentItem)
    }
}
