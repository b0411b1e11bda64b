/*
 * Shows a bottom sheet that previews a keyboard theme. It loads the chosen wallpaper behind a
 * preview keyboard, then either paints every key card with a remote custom-key image or, when the
 * custom key index is zero, colours each card black and rounds it by the cached key height.
 * Settings come from the shared AppPrefs singleton and lists from AppCache, and each image URL
 * joins a base URL, a folder name and a file name. applyCustomTheme tells the keyboard to refresh
 * and closes the sheet, and captureLayoutBitmap renders a layout off screen into a bitmap.
 */
package app.background

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ProfileHeaderBinding
import app.defaults.DefaultThemes
import app.prefs.AppPrefs
import app.support.AppCache
import app.target.DrawableTarget
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DialogActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ScreenActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKey
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson

class ThemePreviewSheet : BottomSheetDialogFragment() {
    lateinit var binding: ProfileHeaderBinding
    lateinit var settings: AppPrefs
    /**
     * Zero selects the plain branch in onCreateView, where no custom-key list is read. Any other
     * value indexes the parsed custom-key list, so it must lie within that list's bounds or the
     * lookup throws.
     */
    var customKeyIndex = DEFAULT_MODE
    /**
     * Delegates to customKeyIndex through a property reference, so reading or writing either name
     * touches the same stored value.
     */
    var customKeyPosition by this::customKeyIndex

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter. binding must
        // be set here, before any Glide callback below writes to its views.
        binding = ProfileHeaderBinding.inflate(layoutInflater)
        // create the preferences wrapper on first use
        val context = requireContext()
        // The AppPrefs singleton and its private SharedPreferences, named after the package, are
        // created only once and are reused on later calls.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.sharedPreferences = context.getSharedPreferences(context.packageName, 0)
        }
        settings = AppPrefs.instance!!

        // The border flag is written to the settings every time the sheet's view is created,
        // before any image starts loading.
        settings.keyBorder = true

        // Repeats the same check. The instance was already set above, so this block is skipped and
        // settings gets the same object again.
        val prefsContext = requireContext()
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(prefsContext)
            AppPrefs.sharedPreferences = prefsContext.getSharedPreferences(prefsContext.packageName, 0)
        }
        settings = AppPrefs.instance!!

        // The URL is the base URL, the wallpapers folder and the is_url of the AppCache.wallpapers
        // entry at wallpaperSelectedCustom, since `run { this }` just yields that index. An index
        // outside the cached list throws before any load starts.
        Glide.with(this).load(
            "${AppPrefs.instance!!.baseUrl}${AppPrefs.instance!!.wallpapersFolderName}${
                AppCache.wallpapers[settings.wallpaperSelectedCustom.run { this }].is_url
            }"
        ).into(object : DrawableTarget<Drawable>() {
            // Glide calls this on the main thread once the image is decoded. The drawable then
            // replaces the preview keyboard's background.
            override fun onResourceReady(resource: Drawable) {
                binding.keyboardcustom.keyboardBackground.background = resource
            }
        })

        if (customKeyIndex != 0) {
            //-------------------------------------------  CustomKeys  ------------------------------------------//
            val jsonString = settings.customKeysStorage
            val gson = Gson()

            // Parses the stored JSON with the type from CustomKeysType. Any exception, such as
            // malformed JSON, is logged and swaps in DefaultThemes.defaultCustomKeys, so the
            // preview still draws.
            val customkeyslist = try {
                gson
                    .fromJson<CustomKeys>(jsonString, CustomKeysType().type)
                    .customkeys
            } catch (e: Exception) {
                Log.e("checkingmytheme", "Error parsing custom keys: ${e.message}")
                e.printStackTrace()
                DefaultThemes.defaultCustomKeys
            }
            //-------------------------------------------  CustomKeys  ------------------------------------------//
            loadKeyBackground(customkeyslist, binding.keyboardcustom.aCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.bCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.cCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.dCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.eCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.fCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.iCard)

            loadKeyBackground(customkeyslist, binding.keyboardcustom.gCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.kCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.lCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.mCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.nCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.oCard)

            loadKeyBackground(customkeyslist, binding.keyboardcustom.pCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.qCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.rCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.sCard)

            loadKeyBackground(customkeyslist, binding.keyboardcustom.tCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.vCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.wCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.xCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.uCard)

            loadKeyBackground(customkeyslist, binding.keyboardcustom.hCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.jCard)

            loadKeyBackground(customkeyslist, binding.keyboardcustom.yCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.zCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.dotCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.emojiCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.capsCard)

            loadKeyBackground(customkeyslist, binding.keyboardcustom.oneTwoThreeCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.commaCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.enterCard)
            loadKeyBackground(customkeyslist, binding.keyboardcustom.clearCard)

            // The space card gets its own is_url_space image from the same entry, written straight
            // to its background rather than through CardBackgroundTarget.
            Glide.with(this).load(
                "${AppPrefs.instance!!.baseUrl}${AppPrefs.instance!!.customKeysFolderName}${customkeyslist[customKeyIndex].is_url_space}"
            ).into(object : DrawableTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    binding.keyboardcustom.spaceCard.background = resource
                }
            })
        } else {
            // In default mode no remote key images load. Every card, the space bar included, turns
            // black with a radius picked from the key height.
            applyCardRadius(binding.keyboardcustom.aCard)
            applyCardRadius(binding.keyboardcustom.bCard)
            applyCardRadius(binding.keyboardcustom.cCard)
            applyCardRadius(binding.keyboardcustom.dCard)
            applyCardRadius(binding.keyboardcustom.eCard)
            applyCardRadius(binding.keyboardcustom.fCard)
            applyCardRadius(binding.keyboardcustom.iCard)

            applyCardRadius(binding.keyboardcustom.gCard)
            applyCardRadius(binding.keyboardcustom.kCard)
            applyCardRadius(binding.keyboardcustom.lCard)
            applyCardRadius(binding.keyboardcustom.mCard)
            applyCardRadius(binding.keyboardcustom.nCard)
            applyCardRadius(binding.keyboardcustom.oCard)

            applyCardRadius(binding.keyboardcustom.pCard)
            applyCardRadius(binding.keyboardcustom.qCard)
            applyCardRadius(binding.keyboardcustom.rCard)
            applyCardRadius(binding.keyboardcustom.sCard)

            applyCardRadius(binding.keyboardcustom.tCard)
            applyCardRadius(binding.keyboardcustom.vCard)
            applyCardRadius(binding.keyboardcustom.wCard)
            applyCardRadius(binding.keyboardcustom.xCard)
            applyCardRadius(binding.keyboardcustom.uCard)

            applyCardRadius(binding.keyboardcustom.hCard)
            applyCardRadius(binding.keyboardcustom.jCard)

            applyCardRadius(binding.keyboardcustom.yCard)
            applyCardRadius(binding.keyboardcustom.zCard)
            applyCardRadius(binding.keyboardcustom.dotCard)
            applyCardRadius(binding.keyboardcustom.emojiCard)
            applyCardRadius(binding.keyboardcustom.capsCard)

            applyCardRadius(binding.keyboardcustom.oneTwoThreeCard)
            applyCardRadius(binding.keyboardcustom.commaCard)
            applyCardRadius(binding.keyboardcustom.enterCard)
            applyCardRadius(binding.keyboardcustom.clearCard)

            applyCardRadius(binding.keyboardcustom.spaceCard)
        }

        // Both listeners receive this fragment along with a code, 5 and 3 respectively, whose
        // handling lives in those listener classes.
        binding.image.setOnClickListener(ScreenActionListener(5, this))
        binding.label.setOnClickListener(DialogActionListener(3, this))

        return binding.root
    }

    // After the ad: the keyboard reloads keys, backgrounds and theme from the settings just written.
    fun applyCustomTheme() {
        // requireActivity throws if the fragment is not attached.
        val broadcasts = LocalBroadcastManager.getInstance(requireActivity())
        // The three actions are sent in this order before the sheet closes. Receivers registered
        // with the same LocalBroadcastManager reload keys, backgrounds and theme from the saved
        // settings.
        listOf("refreshKeys", "refreshBackgrounds", "refreshTheme").forEach { broadcasts.sendBroadcast(Intent(it)) }
        dismiss()
    }

    /**
     * Builds the URL from the base URL, the custom-keys folder and the is_url_key of the entry at
     * customKeyIndex, then hands the image to CardBackgroundTarget for the given card.
     * Glide.with(this) ties the request to this fragment's lifecycle.
     */
    fun loadKeyBackground(storedlist: List<CustomKey>, view: MaterialCardView) {
        Glide
            .with(this)
            .load("${AppPrefs.instance!!.baseUrl}${AppPrefs.instance!!.customKeysFolderName}${storedlist[customKeyIndex].is_url_key}")
            .into(CardBackgroundTarget(view))
    }

    companion object {
        /**
         * The index value that selects plain, rounded black cards instead of remote key images.
         */
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun applyCardRadius(view: MaterialCardView) {
            view.setCardBackgroundColor(ContextCompat.getColor(view.context, R.color.black))
            // Maps the cached key height setting to a corner radius in pixels. For example,
            // keyHeight 3 gives 20f, 5 gives 80f, and any value outside 0 to 5 falls back to 10f.
            when (AppCache.keyHeight) {
                0 -> view.radius = 5f
                1 -> view.radius = 40f
                2 -> view.radius = 30f
                3 -> view.radius = 20f
                4 -> view.radius = 10f
                5 -> view.radius = 80f
                else -> view.radius = 10f
            }
        }

        @JvmStatic
        fun captureLayoutBitmap(layout: LinearLayout): Bitmap {
            // UNSPECIFIED specs let the layout report its natural size with no parent limits. It
            // is then laid out at the origin with exactly that size so draw has real bounds.
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
            // ARGB_8888 uses four bytes per pixel, so a 300 by 80 layout takes 96,000 bytes. A
            // measured width or height of zero makes createBitmap throw IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layout.draw(canvas)
            return bitmap
        }
    }
}
