/*
 * Shows a bottom sheet that previews a keyboard with a chosen wallpaper and key style, and saves
 * that choice to preferences when it is applied. When launchSource is set, onViewCreated checks
 * the network and whether this app's keyboard service is the system default input method. If it
 * is, the preview is drawn; if it is not, onboarding opens; with no network, a no-internet screen
 * opens. applyKeyboardTheme reads theme JSON and custom-key JSON from AppPrefs, picks the text
 * colour and per-key backgrounds by theme category (5, 7 or any other), and loads images with
 * Glide onto the preview cards. State is shared through AppCache fields and the companion's
 * launchSource and selectedIndex, and the ready flag limits apply taps to one per 2.5 s.
 */
package app.background

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKey
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson

import com.bumptech.glide.Glide

import com.google.gson.reflect.TypeToken
import app.target.DrawableTarget
import ads.BannerAdManager
import app.support.AppCache
import app.support.AnalyticsLogger
import app.prefs.AppPrefs
import ui.theme.ThemeDrawables
import ui.theme.ThemePreset
import app.binding.ApplyBackgroundBinding
import app.clicks.ActionClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class ApplyBackgroundBottomsheetFragment : BottomSheetDialogFragment() {

    /**
     * Gate for the apply button: a tap sets it false and a coroutine sets it back to true 2.5 s
     * later, so taps in between are ignored.
     */
    var ready = true
    /**
     * Last colour parsed in applyKeyboardTheme, used as the text colour and icon tint of the
     * preview keys.
     */
    var keyColor = 0
    /**
     * Null until onViewCreated runs; applyKeyboardTheme dereferences it with !!, so an earlier
     * call throws, and its own catch swallows the error.
     */
    var themeStore: AppPrefs? = null
    /**
     * Reads themeStore at each access, so it reflects any later replacement made in
     * applyKeyboardTheme.
     */
    val prefs get() = themeStore

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ApplyBackgroundBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without the container; the returned
        // root becomes the sheet's content.
        binding = ApplyBackgroundBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Builds the preview only when launchSource is non-null; the close and apply listeners are
     * installed in either case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before any applyKeyboardTheme call below, which reads themeStore with !!.
        themeStore = AppPrefs(requireContext())
        // A null launchSource skips the analytics, network and input-method checks, so no preview
        // theme is drawn.
        if (launchSource != null) {
            try {
                // Analytics errors are swallowed so that setup continues.
                AnalyticsLogger.logEvent(requireContext(), "new_wallpapers_clicked")
            } catch (_: Exception) {
            }

            // Without a network connection the else branch opens the NoInternet screen instead of
            // previewing.
            if (BannerAdManager.isNetworkAvailable(requireContext())) {
                // Check if our keyboard is the active input method
                activity?.let { context ->
                    val defaultInputMethod =
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.DEFAULT_INPUT_METHOD
                        )
                    // The keyboard service component is compared with the unflattened
                    // DEFAULT_INPUT_METHOD setting; ComponentName equality matches on package and
                    // class name.
                    val ourInputMethod = ComponentName(
                        context,
                        "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service" +
                                ".TechAmharicKeyboardService"
                    )

                    // When the app's keyboard is active, the host's apply layout is hidden and
                    // this sheet shows its applied layout before the preview is drawn.
                    if (ourInputMethod == ComponentName.unflattenFromString(defaultInputMethod)) {
                        (activity as? CustomizeClass)?.binding?.applyLayout?.visibility = View.GONE

                        // Marks the sheet as already applied because the preview shown reflects
                        // the active keyboard.
                        binding.appliedLayout.visibility = View.VISIBLE
                        try {
                            // A non-zero keyHeight previews with white keys; otherwise keyWidth
                            // indexes customKeys, so with 3 custom keys a keyWidth of 2 uses the
                            // third key's colour and a keyWidth of 3 draws nothing.
                            if (AppCache.keyHeight != 0){
                                applyKeyboardTheme("#FFFFFF")
                            }else{
                                if (AppCache.customKeys.size>AppCache.keyWidth){
                                    applyKeyboardTheme(AppCache.customKeys[AppCache.keyWidth].keyColor)
                                }
                            }
                        } catch (_: Exception) {
                        }
                    } else {
                        // Our keyboard is not active, launch the OnboardingScreen activity
                        if (ourInputMethod != ComponentName.unflattenFromString(
                                Settings.Secure.getString(
                                    context.contentResolver,
                                    Settings.Secure.DEFAULT_INPUT_METHOD
                                )
                            )
                        ) {
                            // Opens onboarding with screenPosition set to "fromOther" so the user
                            // can enable the keyboard; this branch re-reads the setting before
                            // deciding.
                            requireContext().let { context ->
                                val activityIntent =
                                    Intent(context, OnboardingScreen::class.java)
                                // Pass any necessary data via intent extras
                                activityIntent.putExtra("screenPosition", "fromOther")
                                startActivity(activityIntent)
                            }
                        }

                    }
                }

            } else {
                // Shown when no network is available; the sheet itself stays open.
                startActivity(
                    Intent(
                        requireActivity(),
                        NoInternet::class.java
                    )
                )
            }
        }

        // Closes the sheet, clears the wallpaper full-screen caches, then navigates according to
        // launchSource.
        binding.closeButton.setOnClickListener {
            activity?.let { context ->
                context.runOnUiThread {
                    // Click handlers already run on the UI thread, so runOnUiThread runs dismiss
                    // immediately here.
                    dismiss()
                }
                // Both the adapter's cache and the static CustomizeClass cache are cleared, and
                // only when the wallpaper fragment's adapter exists.
                if (context is CustomizeClass) {
                    if (context.wallpaperFragment?.newAdapter != null) {
                        context.wallpaperFragment?.newAdapter!!.fullScreenCache.clear()
                        CustomizeClass.fullScreenCache.clear()
                    }

                }
            }

            // "home" opens CustomizeClass with a transition; "customize" resets the wallpaper
            // screen position and scale and loads FullScreenHomeFragment; any other value only
            // dismisses.
            if (launchSource == "home") {
                ActivityUtil.startActivityWithTransition(
                    requireActivity(),
                    Intent(
                        requireContext(),
                        CustomizeClass::class.java
                    )
                )
            } else if (launchSource == "customize") {
                // Resets the shared wallpaper screen position to 0 before returning to the
                // full-screen home fragment.
                AppCache.iswallpaperScreenPosition = 0
                activity?.let { context ->
                    if (context is CustomizeClass) {
                        // Scale is reset to 0f together with the caches, so the next full-screen
                        // view starts from cleared state.
                        CustomizeClass.curScale = 0f
                        if (context.newAdapter != null) {
                            context.newAdapter!!.fullScreenCache.clear()
                            CustomizeClass.fullScreenCache.clear()
                        }
                    }
                }
                loadFragment(FullScreenHomeFragment(), false, 9)
            }

        }
        // Applies the selection shown in the preview, saves it to AppPrefs and redraws the
        // preview.
        binding.applyButton.setOnClickListener {
            // Ignores taps while a previous apply is still inside its 2.5 s window.
            if (!ready) return@setOnClickListener
            ready = false
            try {
                // A non-zero keyHeight selects the plain style: keyWidth and keyHeight are zeroed,
                // category 0 and the transparent colour "#00000000" are saved, and the preview is
                // drawn with white keys.
                if (AppCache.keyHeight != 0) {
                    withActivity {
                        showToast(string(R.string.wallpaper_applied))
                    }
                    activity?.let { c ->
                        if (c is CustomizeClass) {
                            c.binding.applyLayout.visibility = View.GONE
                        }
                    }
                    binding.appliedLayout.visibility = View.VISIBLE
                    AppCache.keyWidth = 0
                    AppCache.keyHeight = 0
                    // keyWidth was just zeroed, so theme category 0 is stored here.
                    AppPrefs.instance!!.setThemeCategory(AppCache.keyWidth)
                    AppPrefs.instance!!.setSelectedColor("#00000000")
                    applyKeyboardTheme("#FFFFFF")
                } else {
                    // Otherwise keyWidth is the custom-key index and is stored as both the
                    // selected custom key and the category; for example, keyWidth 7 stores
                    // category 7, which applyKeyboardTheme reads as custom-key images. An
                    // out-of-range index saves nothing, though ready is still reset later.
                    if (AppCache.customKeys.size > AppCache.keyWidth) {
                        withActivity {
                            showToast(string(R.string.wallpaper_applied))
                        }
                        activity?.let { c ->
                            if (c is CustomizeClass) {
                                c.binding.applyLayout.visibility = View.GONE
                            }
                        }
                        binding.appliedLayout.visibility = View.VISIBLE

                        // Theme position is reset to 0, so an older preset position does not carry
                        // into the custom-key selection.
                        AppPrefs.instance!!.setThemePosition(0)
                        AppPrefs.instance!!.setKeySelectedCustomKey(AppCache.keyWidth)
                        AppPrefs.instance!!.setThemeCategory(AppCache.keyWidth)

                        applyKeyboardTheme(AppCache.customKeys[AppCache.keyWidth].keyColor)
                    }
                }

                // Allow the next click after a short pause
                lifecycleScope.launch {
                    // Runs in lifecycleScope, so the reset is cancelled if the fragment's
                    // lifecycle ends before the 2.5 s pass.
                    delay(2500)
                    ready = true
                }
            } catch (_: Exception) {}
        }

        // Applying goes through ActionClickListener 4 and WallpaperResultListener.
        binding.applyButton.setOnClickListener(ActionClickListener(4, this))
    }

    /**
     * Exposes dismiss() as a plain function for callers outside the fragment.
     */
    fun dismissSheet() = dismiss()

    // Lets the apply button take a tap again 2.5 s after one (launched by ActionClickListener 4).
    class DelayedResetCoroutine(private val fragment: ApplyBackgroundBottomsheetFragment, completion: Continuation<Unit>?) :
        suspend (CoroutineScope) -> Unit {
        // Suspends 2.5 s on the scope it is invoked with, then allows the apply button to take
        // taps again.
        override suspend fun invoke(scope: CoroutineScope) {
            delay(2500)
            fragment.ready = true
        }
    }

    /**
     * Sets the same colour on the thirty preview labels, text1 to text30, and tints the emoji,
     * apps, mic and menu icons to match.
     */
    private fun applyTextColor(color:Int){
        binding.keyboardcustom.text1.setTextColor(color)
        binding.keyboardcustom.text2.setTextColor(color)
        binding.keyboardcustom.text3.setTextColor(color)
        binding.keyboardcustom.text5.setTextColor(color)
        binding.keyboardcustom.text7.setTextColor(color)
        binding.keyboardcustom.text8.setTextColor(color)
        binding.keyboardcustom.text11.setTextColor(color)
        binding.keyboardcustom.text9.setTextColor(color)
        binding.keyboardcustom.text13.setTextColor(color)
        binding.keyboardcustom.text14.setTextColor(color)
        binding.keyboardcustom.text15.setTextColor(color)
        binding.keyboardcustom.text16.setTextColor(color)
        binding.keyboardcustom.text17.setTextColor(color)
        binding.keyboardcustom.text19.setTextColor(color)
        binding.keyboardcustom.text20.setTextColor(color)
        binding.keyboardcustom.text21.setTextColor(color)
        binding.keyboardcustom.text22.setTextColor(color)
        binding.keyboardcustom.text24.setTextColor(color)
        binding.keyboardcustom.text26.setTextColor(color)
        binding.keyboardcustom.text27.setTextColor(color)
        binding.keyboardcustom.text28.setTextColor(color)
        binding.keyboardcustom.text25.setTextColor(color)
        binding.keyboardcustom.text10.setTextColor(color)
        binding.keyboardcustom.text12.setTextColor(color)
        binding.keyboardcustom.text29.setTextColor(color)
        binding.keyboardcustom.text30.setTextColor(color)
        binding.keyboardcustom.text6.setTextColor(color)
        binding.keyboardcustom.text18.setTextColor(color)
        binding.keyboardcustom.text4.setTextColor(color)
        binding.keyboardcustom.text23.setTextColor(color)

        // Each icon drawable is fetched again and tinted on every call; if the lookup returns
        // null, that icon is left as it is.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_emoji)?.let { drawable ->
            DrawableCompat.setTint(drawable, color)
            binding.keyboardcustom.image3.setImageDrawable(drawable)
        }
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_apps)?.let { drawable ->
            DrawableCompat.setTint(drawable, color)
            binding.keyboardcustom.image1.setImageDrawable(drawable)
        }
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_mic)?.let { drawable ->
            DrawableCompat.setTint(drawable, color)
            binding.keyboardcustom.image2.setImageDrawable(drawable)
        }
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu)?.let { drawable ->
            DrawableCompat.setTint(drawable, color)
            binding.keyboardcustom.image4.setImageDrawable(drawable)
        }
    }
    /**
     * Redraws the whole preview from stored preferences; everything runs inside one try, so a
     * failure at any step leaves the steps before it applied and skips the rest.
     */
    fun applyKeyboardTheme(selectedColor: String) {
        try {
            // Load themes
            val themes = loadThemes(themeStore!!.getThemesPreviewStorage())
            // Category 5 takes keys_color from the stored theme at the saved position and ignores
            // selectedColor; any other category parses selectedColor, so "#FFFFFF" gives opaque
            // white. An unparsable string throws IllegalArgumentException, which ends the method.
            if (AppPrefs.instance!!.getThemeCategory() == 5){
                keyColor =  Color.parseColor(themes[themeStore!!.getThemePosition()].keys_color)
            }else{
                keyColor =  Color.parseColor(selectedColor)
            }


            // Apply key border
            themeStore = AppPrefs.getInstance(requireContext())
            // The key-border preference is written as true on every preview, not only when a theme
            // is applied.
            themeStore!!.setKeyBorder(true)

            themeStore = AppPrefs.getInstance(requireContext())
            applyTextColor(keyColor)

            // Logs the wallpaper URL built below, for tracing which image is loaded.
            Log.e(
                "checkingmytheme","checking url: " + AppPrefs.instance!!.getBaseUrl()+AppPrefs.instance!!.getWallpapersFolderName()+AppCache.wallpapers[selectedIndex].is_url)

            // Loads base URL + folder name + the is_url of wallpapers[selectedIndex] and sets the
            // result as the background of the preview's layout1; Glide.with(this) ties the request
            // to the fragment's lifecycle.
            Glide.with(this)
                .load(
                    AppPrefs.instance!!.getBaseUrl()+AppPrefs.instance!!.getWallpapersFolderName()+AppCache.wallpapers[selectedIndex].is_url
                ).into(object :
                    DrawableTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        binding.keyboardcustom.layout1.setBackgroundDrawable(resource)
                    }
                })

            // Yields an empty list if the stored JSON fails to parse, so the category-7 lookups
            // below then throw and end the method.
            val customKeysList:List<CustomKey> = parseCustomKeys(themeStore!!.getCustomKeysStorage())

            // Category 5 uses the storagelocation string prefix + the theme's main_keys_bg,
            // category 7 uses the is_key prefix + the selected custom key's is_url_key, and any
            // other category builds a gradient from the preset found by the selected theme id. The
            // value is Any? because Glide accepts either a path string or a built drawable object.
            val gradientBackground: Any? = when {
                AppPrefs.instance!!.getThemeCategory() == 5 -> {
                    (resources.getString(R.string.storagelocation) + themes[themeStore!!.getThemePosition()].main_keys_bg)
                }

                AppPrefs.instance!!.getThemeCategory() == 7 -> {
                    (resources.getString(R.string.is_key) + customKeysList[themeStore!!.getKeySelectedCustomKey()].is_url_key)
                }

                else -> {
                    val themePresets = ThemeDrawables.createThemePresets()
                    // The preset is looked up by the stored theme id and cast; a failed lookup or
                    // cast throws, and the catch below absorbs it.
                    val currentTheme = themePresets[themeStore!!.getSelectedThemeId()] as ThemePreset
                    ThemeDrawables.createGradientBackgroundV4(currentTheme, AppPrefs.instance!!.getThemeCategory())
                }
            }

            // Every letter card gets the same shared background.
            loadCardBackground(binding.keyboardcustom.aCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.bCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.cCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.dCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.eCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.fCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.iCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.gCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.kCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.lCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.mCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.nCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.oCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.pCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.qCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.rCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.sCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.tCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.vCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.wCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.xCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.uCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.hCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.jCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.yCard, gradientBackground)
            loadCardBackground(binding.keyboardcustom.zCard, gradientBackground)

            // Only category 5 has separate images for special keys; any other category gets null
            // here and falls back to the shared background, so under category 7 the dot key shows
            // is_url_key.
            val dotKeyBackground: Any?= if (AppPrefs.instance!!.getThemeCategory() == 5) (resources.getString(R.string.storagelocation) + themes[themeStore!!.getThemePosition()].dot_key_bg) else null
            loadCardBackground(binding.keyboardcustom.dotCard, dotKeyBackground ?: gradientBackground)

            val commaKeyBackground: Any?= if (AppPrefs.instance!!.getThemeCategory() == 5) (resources.getString(R.string.storagelocation) + themes[themeStore!!.getThemePosition()].comma_key_bg) else null
            // The comma image is reused for the emoji key, so both cards match.
            loadCardBackground(binding.keyboardcustom.emojiCard, commaKeyBackground ?: gradientBackground)
            loadCardBackground(binding.keyboardcustom.commaCard, commaKeyBackground ?: gradientBackground)

            val capsKeyBackground: Any?= if (AppPrefs.instance!!.getThemeCategory() == 5) (resources.getString(R.string.storagelocation) + themes[themeStore!!.getThemePosition()].caps_key_bg) else null
            loadCardBackground(binding.keyboardcustom.capsCard, capsKeyBackground ?: gradientBackground)

            val enterKeyBackground: Any?= if (AppPrefs.instance!!.getThemeCategory() == 5) (resources.getString(R.string.storagelocation) + themes[themeStore!!.getThemePosition()].enter_key_bg) else null
            // The enter image is also used for the 123 key.
            loadCardBackground(binding.keyboardcustom.oneTwoThreeCard, enterKeyBackground ?: gradientBackground)
            loadCardBackground(binding.keyboardcustom.enterCard, enterKeyBackground ?: gradientBackground)

            val backspaceKeyBackground: Any?= if (AppPrefs.instance!!.getThemeCategory() == 5) (resources.getString(R.string.storagelocation) + themes[themeStore!!.getThemePosition()].clear_key_bg) else null
            loadCardBackground(binding.keyboardcustom.clearCard, backspaceKeyBackground ?: gradientBackground)

            // The space bar is the one special key with its own category-7 image, is_url_space;
            // other categories fall back as above.
            val spaceKeyBackground: Any?= when{
                AppPrefs.instance!!.getThemeCategory() == 5 -> {
                    (resources.getString(R.string.storagelocation) + themes[themeStore!!.getThemePosition()].space_key_bg)
                }
                AppPrefs.instance!!.getThemeCategory() == 7 ->{
                    (resources.getString(R.string.is_key) + customKeysList[themeStore!!.getKeySelectedCustomKey()].is_url_space)
                }else -> {
                    gradientBackground
                }
            }
            loadCardBackground(binding.keyboardcustom.spaceCard, spaceKeyBackground ?: gradientBackground)

            binding.applyButton.setOnClickListener {
                binding.applyButton.setOnClickListener {
                    if (!ready) return@setOnClickListener
                    ready = false
                    try {
                        if (AppCache.keyHeight != 0) {
                            withActivity {
                                showToast(string(R.string.wallpaper_applied))
                            }
                            activity?.let { c ->
                                if (c is CustomizeClass) {
                                    c.binding.applyLayout.visibility = View.GONE
                                }
                            }
                            binding.appliedLayout.visibility = View.VISIBLE
                            AppCache.keyWidth = 0
                            AppCache.keyHeight = 0
                            AppPrefs.instance!!.setThemeCategory(AppCache.keyWidth)
                            AppPrefs.instance!!.setSelectedColor("#00000000")
                            applyKeyboardTheme("#FFFFFF")
                        } else {
                            if (AppCache.customKeys.size > AppCache.keyWidth) {
                                withActivity {
                                    showToast(string(R.string.wallpaper_applied))
                                }
                                activity?.let { c ->
                                    if (c is CustomizeClass) {
                                        c.binding.applyLayout.visibility = View.GONE
                                    }
                                }
                                binding.appliedLayout.visibility = View.VISIBLE
                                AppPrefs.instance!!.setThemePosition(0)
                                AppPrefs.instance!!.setKeySelectedCustomKey(AppCache.keyWidth)
                                AppPrefs.instance!!.setThemeCategory(AppCache.keyWidth)
                                applyKeyboardTheme(AppCache.customKeys[AppCache.keyWidth].keyColor)
                            }
                        }

                        lifecycleScope.launch {
                            delay(2500)
                            ready = true
                        }
                    } catch (_: Exception) {}
                }
            }
        } catch (_: Exception) {
        }
    }
    /**
     * Passes the model, a path string or a built background object, to Glide, and
     * CardBackgroundTarget receives the loaded result for this card.
     */
    fun loadCardBackground(card: MaterialCardView, imageUrl: Any?) {
        Glide.with(this).load(imageUrl).into(CardBackgroundTarget(card))
    }

    companion object {
        /**
         * Static, so it is shared by all instances and outlives the sheet; onViewCreated checks it
         * for non-null, and the close button compares it with "home" and "customize".
         */
        var launchSource :String ?= null

        /**
         * Static index into AppCache.wallpapers used to build the wallpaper URL; an out-of-range
         * value makes applyKeyboardTheme stop at that lookup.
         */
        var selectedIndex = 0

        /**
         * Parses the JSON as a CustomKeys object with Gson and returns its customkeys list; any
         * exception is logged and an empty list is returned.
         */
        fun parseCustomKeys(keysString:String): List<CustomKey> {
            return try {
                val gson = Gson()
                val type = object: TypeToken<CustomKeys>() { }.type
                gson.fromJson<CustomKeys>(keysString, type).customkeys
            } catch (e: Exception) {
                Log.e("checkingmytheme", "Error parsing custom keys: " + e.message)
                e.printStackTrace()
                emptyList()
            }
        }

        /**
         * Measures the layout without constraints, so it takes its natural size, lays it out at
         * that size and draws it into a new ARGB_8888 bitmap. A view that measures to zero width
         * or height makes createBitmap throw IllegalArgumentException.
         */
        fun renderToBitmap(view: LinearLayout): Bitmap {
            // Measure and layout the view
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            view.measure(widthMeasureSpec, heightMeasureSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            // Create a bitmap with the size of the view
            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            // The canvas draws straight into the bitmap, so the view's drawing ends up in the
            // returned pixels.
            val canvas = Canvas(bitmap)

            // Draw the view content onto the bitmap
            view.draw(canvas)

            return bitmap
        }
    }

    /**
     * Runs AppCache.parseThemes on a new single-thread executor and blocks on future.get, so the
     * calling thread waits for the parse. shutdown after submit lets the queued task finish, then
     * ends the thread.
     */
    fun loadThemes(themesJson:String): List<Theme> {
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(Callable<List<Theme>> {
            AppCache.parseThemes(themesJson)
        })
        executor.shutdown()

        // An interrupted or failed parse returns an empty list; under category 5 the themes lookup
        // in applyKeyboardTheme then throws and is caught there.
        return try {
            future.get()
        } catch (e: InterruptedException) {
            emptyList()
        } catch (e: ExecutionException) {
            emptyList()
        }
    }
}
