/*
 * A bottom sheet that shows the preview of one theme, picked by the id and type held in its
 * arguments, next to a radio button and a label. onViewCreated creates the shared AppPrefs holder
 * if none exists, turns the key border on, loads the theme list and then chooses how to draw the
 * preview. Any exception during setup is logged and swallowed, so the sheet can open with no
 * preview or no click listeners. awaitThemeReady is a suspend helper that sets previewReady back
 * to true after a delay.
 */
package app.background

import android.content.ContentValues.TAG
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RadioItemBinding
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ActionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DispatchClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay
import ui.theme.ThemeDrawables
import ui.theme.ThemePreset

/**
 * The theme id and type are kept in the arguments, so a sheet the system recreates through the
 * no-argument constructor gets them back; one built that way by the app shows theme 0 with type 0.
 */
class ThemeBottomSheetDialog(themeId: Int, themeType: Int) : BottomSheetDialogFragment() {

    init {
        arguments = Bundle().apply { putInt("themeId", themeId); putInt("themeType", themeType) }
    }

    /**
     * Read from the Bundle on each access. The init block always fills the arguments, so
     * requireArguments does not throw for sheets built by either constructor.
     */
    val themeId: Int get() = requireArguments().getInt("themeId")
    val themeType: Int get() = requireArguments().getInt("themeType")

    var binding: RadioItemBinding? = null
    var preferences: AppPrefs? = null
    var themeHelper: ThemeDrawables? = null

    var selectedIndex = 0
    var themes: ArrayList<ThemePreset>? = null
    /**
     * Starts true and is set to true again by awaitThemeReady.
     */
    var previewReady: Boolean = true

    constructor() : this(0, 0)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RadioItemBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Creates the shared preferences holder on first use
            val context = requireContext()
            // The instance and sharedPreferences are created together, using a private preferences
            // file named after the package, so later reads through AppPrefs see both.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(context)
                AppPrefs.sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            }
            preferences = AppPrefs.instance
            preferences!!.setKeyBorder(true)
            themeHelper = ThemeDrawables()
            themes = ThemeDrawables.getThemeList()
            val currentContext = requireContext()
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(currentContext)
                AppPrefs.sharedPreferences = currentContext.getSharedPreferences(currentContext.packageName, Context.MODE_PRIVATE)
            }
            preferences = AppPrefs.instance

            try {
                // Type 3 is checked first, so theme 25 with type 3 is drawn as an image, while
                // theme 25 with type 1 falls into the 23 to 32 range and is drawn as a background.
                // Any other id gets the gradient pair, and id 48 also swaps the right icon.
                if (themeType == 3) {
                    // The theme id indexes the list directly. An id at or past the list size
                    // throws IndexOutOfBoundsException, which the inner catch logs, and then the
                    // click listeners below are never set.
                    binding!!.leftIcon.setImageResource(themes!![themeId].drawableRes)
                } else if (themeId > 22 && themeId < 33) {
                    binding!!.leftIcon.setBackgroundResource(themes!![themeId].drawableRes)
                } else {
                    if (themeId == 48) {
                        binding!!.rightIcon.setImageDrawable(
                            resources.getDrawable(R.drawable.ic_create_theme)
                        )
                    }
                    binding!!.leftIcon.setImageDrawable(
                        if (themeHelper != null) {
                            // themeHelper was assigned earlier in this method, so it is non-null
                            // here and the gradient drawable is used.
                            ThemeDrawables.createGradientPairBackground(themes!![themeId], themeType)
                        } else null
                    )
                }
                binding!!.radio.setOnClickListener(ActionClickListener(this, 4))
                binding!!.label.setOnClickListener(DispatchClickListener(4, this))

            } catch (e: Exception) {
                Log.e(TAG, "Exception: " + e.message)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
        }

    }



    // Marks the dialog as ready again after 2.5 seconds
    suspend fun awaitThemeReady() {
        // delay suspends without blocking the thread. If the calling coroutine is cancelled before
        // 2.5 seconds pass, previewReady keeps its old value.
        delay(2500)
        previewReady = true
    }

    fun closeSheet() = dismiss()

}
