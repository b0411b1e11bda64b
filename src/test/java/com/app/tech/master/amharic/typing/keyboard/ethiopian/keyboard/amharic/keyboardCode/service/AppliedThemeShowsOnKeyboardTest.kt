/*
 * Applies themes through each screen of the app and checks what an input view created beforehand
 * shows afterwards: its background, and its first key's background and text colour. setUp starts a
 * local image server, points every download URL at it, fills AppCache from remote config, and
 * creates the keyboard service with its input view already started. Each apply path must therefore
 * reach a keyboard already on screen. Downloaded images arrive asynchronously, so those tests poll
 * with waitFor; tearDown stops the server.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service

import ads.AdTestSupport
import ads.AdTestSupport.waitFor
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adaptor.CustomKeyAdapter
import app.adaptor.ThemeAdapter
import app.adaptor.WallpaperAdapter
import app.background.ApplyBackgroundBottomsheetFragment
import app.background.ThemeBottomSheetDialog
import app.background.ThemePreviewBottomSheet
import app.background.ThemeSheet
import app.home.KeysFragment
import app.home.ThemeCustomizeFragment
import app.support.AppCache
import app.themes.ThemeFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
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
import ui.theme.ThemeDrawables
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Each apply path of the app, then what the keyboard already on screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppliedThemeShowsOnKeyboardTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ImageServer
    private lateinit var service: TechAmharicKeyboardService
    private lateinit var keyboard: View

    @Before
    fun setUp() {
        // Serves the files under stubs/images on a local port, read back from server.port.
        server = ImageServer(File("stubs/images")).start()
        AdTestSupport.reset()
        val base = "http://127.0.0.1:${server.port}/"
        // Themes, wallpapers and custom keys are parsed from remote config after fetchAndActivate;
        // the custom keys string is also saved to prefs.
        val config = FirebaseRemoteConfig.getInstance().also { it.fetchAndActivate() }
        AdTestSupport.prefs().edit().putString("baseurl", base).putBoolean("themeBottomBtnads", false)
            .putString("customkeysstorage", config.getString("customkeys")).commit()
        AppCache.themes = AppCache.parseThemes(config.getString("themes"))
        AppCache.wallpapers = AppCache.parseWallpapers(config.getString("wallpapers"))
        AppCache.customKeys = AppCache.parseCustomKeys(config.getString("customkeys"))
        AppCache.keyboardUrl = base + "themes/"
        AppCache.wallpapersUrl = base + "wallpapers/"
        AppCache.customKeysUrl = base + "customkeys/"
        // Key sizes and the custom background are static and are reset, so values from an earlier
        // test do not carry over.
        AppCache.keyHeight = 0
        AppCache.keyWidth = 0
        TechAmharicKeyboardService.customKeyboardBg = null
        AdTestSupport.setDefaultKeyboard()
        service = Robolectric.setupService(TechAmharicKeyboardService::class.java)
        keyboard = service.onCreateInputView()
        // Input is already started here, so the tests see how a keyboard that is already showing
        // reacts.
        service.onStartInputView(EditorInfo(), false)
    }

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The first child of the first row inside keyBordViewContainer.
     */
    private fun firstKey() = (keyboard.findViewById<LinearLayout>(R.id.keyBordViewContainer).getChildAt(0) as ViewGroup).getChildAt(0) as TextView

    private fun RecyclerView.click(position: Int, view: (RecyclerView.ViewHolder) -> View) {
        // Measuring and laying out at full-screen size makes the list create its holders;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // fails the !!.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        view(findViewHolderForAdapterPosition(position)!!).performClick()
        idle()
    }

    private inline fun <reified T> CustomizeClass.page(index: Int): T {
        // Switches pages without a smooth scroll. The idle attaches the page's fragment, which
        // must be the only one of type T.
        binding.viewPager.setCurrentItem(index, false)
        idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * A blank 80x60 image, overwritten on each call.
     */
    private fun photo() = File(app.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(80, 60, BufferedImage.TYPE_INT_ARGB), "png", it) }

    private fun customize() = Robolectric.buildActivity(CustomizeClass::class.java).setup().get().also { idle() }

    @Test
    fun colourGradientAndImagePresetsRedrawTheKeyboard() {
        AdTestSupport.setOnline(false)
        val screen = Robolectric.buildActivity(ThemeScreen::class.java).setup().get().also { idle() }
        val presets = ThemeDrawables.getThemeList()
        // Pairs of preset id and type: 1 is colour, 2 gradient and 3 image. In each check the id
        // is also the index into the preset list.
        for ((id, type) in listOf(3 to 1, 20 to 2, 34 to 3)) {
            screen.onThemeSelected(id, type)
            idle()
            // last picks the sheet opened most recently, and tapping its label applies the theme.
            screen.supportFragmentManager.fragments.filterIsInstance<ThemeBottomSheetDialog>().last().binding!!.label.performClick()
            idle()
            val background = keyboard.background
            when (type) {
                1 -> {
                    // A colour theme paints the keyboard with the primary colour and each key with
                    // the secondary colour.
                    assertEquals(presets[3].primaryColor, (background as GradientDrawable).color!!.defaultColor)
                    assertEquals(presets[3].secondaryColor, (firstKey().background as GradientDrawable).color!!.defaultColor)
                }
                2 -> assertEquals(listOf(presets[20].gradientStartColor, presets[20].gradientEndColor), (background as GradientDrawable).colors!!.toList())
                // An image theme sets the keyboard background from the preset's drawable resource.
                3 -> assertEquals(presets[34].drawableRes, shadowOf(background).createdFromResId)
            }
        }
    }

    @Test
    fun aKeyboardStartedBeforeTheAppReadsTheStoredWallpapers() {
        AdTestSupport.prefs().edit().putString("wallpapersStorage", FirebaseRemoteConfig.getInstance().getString("wallpapers"))
            .putBoolean("onlywallpaper", true).putInt("wallpaperselectedcustom", 1).commit()
        AppCache.wallpapers = emptyList()
        AppCache.customKeys = emptyList()
        // Restarting input makes the keyboard parse the stored wallpapers back into AppCache and
        // load the chosen one.
        service.onStartInputView(EditorInfo(), false)
        waitFor { keyboard.background is BitmapDrawable }
        assertEquals(2, AppCache.wallpapers.size)
    }

    @Test
    fun automaticThemeReplacesAPhotoWithTheNightModePreset() {
        // A stored photo choice is on the keyboard before the automatic theme is picked.
        AdTestSupport.prefs().edit().putInt("themeCategory", 4).putString("keyboardImagePAth", photo().absolutePath).commit()
        service.onStartInputView(EditorInfo(), true)
        (app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode = UiModeManager.MODE_NIGHT_YES
        // Night mode is already on when the screen opens; applying the theme then gives the
        // primary colour of preset 49.
        AdTestSupport.setOnline(false)
        val screen = Robolectric.buildActivity(ThemeScreen::class.java).setup().get().also { idle() }
        // Fully qualified because this file imports a different ThemeFragment, from app.themes.
        val colour = screen.supportFragmentManager.fragments.filterIsInstance<app.image.theme.ThemeFragment>().single()
        colour.binding!!.galleryButton.performClick()
        idle()
        colour.childFragmentManager.fragments.filterIsInstance<ThemeSheet>().single().binding.label.performClick()
        idle()
        assertEquals(ThemeDrawables.getThemeList()[49].primaryColor, (keyboard.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun downloadableThemeGivesItsImagesAndTextColour() {
        val screen = customize()
        // Item 1's left icon opens the preview sheet, whose title applies the downloaded theme.
        screen.page<ThemeFragment>(0).binding.list.click(1) { (it as ThemeAdapter.ThemeViewHolder).binding.leftIcon }
        screen.supportFragmentManager.fragments.filterIsInstance<ThemePreviewBottomSheet>().single().binding!!.title.performClick()
        idle()
        // The text colour changes at once; the images come later from the server.
        assertEquals(Color.BLACK, firstKey().currentTextColor)
        waitFor { keyboard.background is BitmapDrawable && firstKey().background is BitmapDrawable }
    }

    @Test
    fun wallpaperBecomesTheKeyboardBackground() {
        val screen = customize()
        // The wallpaper page is index 1, and its apply sheet sets the background.
        screen.page<ThemeCustomizeFragment>(1).binding.list.click(1) { (it as WallpaperAdapter.WallpaperViewHolder).binding.leftIcon }
        screen.supportFragmentManager.fragments.filterIsInstance<ApplyBackgroundBottomsheetFragment>().single().binding.applyButton.performClick()
        waitFor { keyboard.background is BitmapDrawable }
    }

    @Test
    fun customKeyImageBecomesTheKeys() {
        val keys = customize().page<KeysFragment>(2)
        // The keys page is index 2; applyButton stores the chosen key image.
        keys.binding.secondList!!.click(1) { (it as CustomKeyAdapter.CustomKeyViewHolder).binding.image }
        keys.binding.applyButton!!.performClick()
        idle()
        // This path sends no refresh broadcast: the keyboard takes it when input next starts.
        service.onStartInputView(EditorInfo(), true)
        waitFor { firstKey().background is BitmapDrawable }
    }

    @Test
    fun croppedPhotoBecomesTheKeyboardBackground() {
        AdTestSupport.setOnline(false)
        val photo = photo()
        val copper = Robolectric.buildActivity(ImageCopper::class.java,
            Intent(app, ImageCopper::class.java).putExtra("imagePath", photo.absolutePath).putExtra("position", 0)).setup().get()
        waitFor { copper.binding.cropView.bitmap != null }
        copper.binding.bottomBar.performClick()
        copper.binding.footer.performClick()
        waitFor { copper.bottomSheet?.isShowing == true }
        copper.bottomSheet!!.findViewById<View>(R.id.notificationHeading)!!.performClick()
        idle()
        // After one idle the background is already a bitmap, with no polling.
        assertTrue(keyboard.background is BitmapDrawable)
    }
}
