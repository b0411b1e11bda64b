/*
 * Robolectric tests of the theme screen: picking themes on each tab, applying one through the
 * bottom sheet, surviving recreation, the night-mode auto sheet, the keyboard preview sheet, and
 * the saved image list. Each test runs offline with this keyboard as default and the sheet's ad
 * flag off, so no ad step gets between a click and its result. Picks go through
 * ThemeScreen.onThemeSelected, which opens a ThemeBottomSheetDialog holding the theme id and type.
 * Applying a theme writes the shared preferences, broadcasts "refresh" and starts
 * SusscefullActivity.
 */
package app.background

import ads.AdTestSupport
import android.app.Application
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.image.theme.GradientThemeFragment
import app.image.theme.ThemeFragment
import app.image.theme.ThemeImageFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeApplyTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The preference file named after the package, the same one the screens read and write.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun reset() {
        AdTestSupport.reset()
        AdTestSupport.setOnline(false)
        AdTestSupport.setDefaultKeyboard()
        prefs.edit().putBoolean("themeBottomBtnads", false).commit()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): ThemeScreen =
        Robolectric.buildActivity(ThemeScreen::class.java).setup().get().also { idle() }

    private fun clickItem(list: RecyclerView, position: Int) {
        // A RecyclerView built in a test has no size; measuring and laying it out at 1080 × 1920
        // creates the view holders to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun sheet(screen: ThemeScreen) =
        screen.supportFragmentManager.fragments.filterIsInstance<ThemeBottomSheetDialog>().last()

    @Test
    fun eachTabPicksItsThemeIntoTheApplySheet() {
        val screen = launch()
        val fm = screen.supportFragmentManager
        // Colour tab, position 3, gives id 3 and type 1.
        clickItem(fm.fragments.filterIsInstance<ThemeFragment>().single().binding!!.themeList, 3)
        assertEquals(3 to 1, sheet(screen).let { it.themeId to it.themeType })
        clickItem(fm.fragments.filterIsInstance<GradientThemeFragment>().single().requireView()
            .findViewById(R.id.primaryList), 5)
        assertEquals(20 to 2, sheet(screen).let { it.themeId to it.themeType })
        screen.binding!!.imageButton.performClick()
        idle()
        // Image tab, secondary list, position 1, gives id 34 and type 3.
        clickItem(fm.fragments.filterIsInstance<ThemeImageFragment>().single().binding.secondaryList, 1)
        assertEquals(34 to 3, sheet(screen).let { it.themeId to it.themeType })
        assertTrue(sheet(screen).binding!!.leftIcon.drawable != null)
    }

    @Test
    fun applyStoresTheChoiceRefreshesAndOpensSuccess() {
        val screen = launch()
        var refreshes = 0
        // Counts "refresh" broadcasts sent while the theme is applied.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshes++ }
        }, IntentFilter("refresh"))
        screen.onThemeSelected(20, 2)
        idle()
        val sheet = sheet(screen)
        // The sheet opens with key borders on.
        assertTrue(prefs.getBoolean("keyBorder", false))
        // The radio click turns key borders off before the label click applies the theme.
        sheet.binding!!.radio.performClick()
        sheet.binding!!.label.performClick()
        idle()
        assertEquals(2, prefs.getInt("themeCategory", -1))
        assertEquals(20, prefs.getInt("SELECTED_THEME_ID", -1))
        assertFalse(prefs.getBoolean("keyBorder", true))
        assertTrue(refreshes >= 1)
        val success = shadowOf(screen).nextStartedActivity
        assertEquals(SusscefullActivity::class.java.name, success.component!!.className)
        // The success screen gets the type as "pos" and the id as "themePosition".
        assertEquals(2, success.getIntExtra("pos", -1))
        assertEquals(20, success.getIntExtra("themePosition", -1))
    }

    @Test
    fun aRecreatedScreenKeepsItsListsAndTheOpenSheet() {
        val controller = Robolectric.buildActivity(ThemeScreen::class.java).setup().also { idle() }
        controller.get().onThemeSelected(20, 2)
        idle()
        // Recreation must rebuild the colour list and restore the open sheet with the same pick.
        controller.recreate()
        idle()
        val screen = controller.get()
        assertFalse(screen.isFinishing)
        // The colour list holds 15 items after recreation.
        assertEquals(15, screen.supportFragmentManager.fragments.filterIsInstance<ThemeFragment>().single().binding!!.themeList.adapter!!.itemCount)
        assertEquals(20 to 2, sheet(screen).let { it.themeId to it.themeType })
    }

    @Test
    fun autoSheetFollowsNightMode() {
        val uiMode = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Night mode on expects index 49 and night mode off expects 48, both as the auto sheet's
        // selection and as the success screen's extra.
        for ((night, expected) in listOf(UiModeManager.MODE_NIGHT_YES to 49, UiModeManager.MODE_NIGHT_NO to 48)) {
            uiMode.nightMode = night
            val screen = launch()
            val colour = screen.supportFragmentManager.fragments.filterIsInstance<ThemeFragment>().single()
            colour.binding!!.galleryButton.performClick()
            idle()
            val auto = colour.childFragmentManager.fragments.filterIsInstance<ThemeSheet>().single()
            assertEquals(expected, auto.selectedIndex)
            auto.binding.label.performClick()
            idle()
            // Applying from the auto sheet sets autoTheme.
            assertTrue(prefs.getBoolean("autoTheme", false))
            val success = shadowOf(screen).nextStartedActivity
            assertEquals(SusscefullActivity::class.java.name, success.component!!.className)
            assertEquals(expected, success.getIntExtra("themePosition", -1))
        }
    }

    @Test
    fun previewSheetClosesWhenTheKeyboardSaysSo() {
        val screen = launch()
        screen.binding!!.keyboardPreviewButton.performClick()
        idle()
        val preview = screen.supportFragmentManager.fragments.filterIsInstance<KeyboardBottomSheet>().single()
        assertTrue(preview.binding!!.input.hint.isNotEmpty())
        // A "keyboard" local broadcast must dismiss the preview sheet.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("keyboard"))
        idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is KeyboardBottomSheet })
    }

    @Test
    fun myImagesListsTheSavedCropsWithTheAppliedOneTicked() {
        val folder = File(app.filesDir, "keyboardImage").apply { mkdirs() }
        // Two saved crops whose names differ only in their timestamp; the later name is expected
        // first in the list.
        val applied = File(folder, "20260101_090000.png").apply { writeText("png") }
        val newer = File(folder, "20260102_090000.png").apply { writeText("png") }
        // Category 4 with a stored path marks that image as applied.
        prefs.edit().putInt("themeCategory", 4).putString("keyboardImagePAth", applied.absolutePath).commit()
        val screen = launch()
        screen.binding!!.imageButton.performClick()
        idle()
        val images = screen.supportFragmentManager.fragments.filterIsInstance<ThemeImageFragment>().single()
        val list = images.binding.primaryList
        assertEquals(listOf(newer.absolutePath, applied.absolutePath), images.themeSelectionAdapter!!.imageList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The applied crop, at position 1, shows its mark.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.theme_image_mark).visibility)

        clickItem(list, 0)
        val crop = shadowOf(screen).nextStartedActivity
        assertEquals(ImageCopper::class.java.name, crop.component!!.className)
        assertEquals(newer.absolutePath, crop.getStringExtra("imagePath"))
        // The crop screen gets the clicked file's path and position extra 1.
        assertEquals(1, crop.getIntExtra("position", -1))
    }
}
