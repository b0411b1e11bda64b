/*
 * Bottom sheet that previews a keyboard theme chosen by the system night mode. onCreateView makes
 * sure the shared AppPrefs exists, turns key borders on, loads the theme list and draws preset 49
 * or 48 into the left icon. It then wires the radio and label views to listeners that are given
 * this sheet.
 */
package app.background

import android.app.UiModeManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RadioItemBinding
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ButtonClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.SwitchClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.theme.ThemeDrawables
import ui.theme.ThemePreset

class ThemeSheet : BottomSheetDialogFragment() {
    private var _binding: RadioItemBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    val binding get() = _binding!!
    private var settings: AppPrefs? = null
    private var themeRepository: ThemeDrawables? = null
    var lastIndex: Int = 0
    /**
     * Index into themes of the previewed preset: 49 in night mode, 48 otherwise.
     */
    var selectedIndex: Int = 0
    private var themes: ArrayList<ThemePreset>? = null

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View? {
        _binding = RadioItemBinding.inflate(layoutInflater)
        val context = requireContext()
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.prefs = context.getSharedPreferences(context.packageName, 0)
        }
        settings = AppPrefs.instance!!
        // Key borders are switched on each time the sheet's view is created, before any preview is
        // drawn.
        AppPrefs.setKeyBorder(true)
        themeRepository = ThemeDrawables()
        themes = ThemeDrawables.getThemeList()
        val currentContext = requireContext()
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(currentContext)
            AppPrefs.prefs = currentContext.getSharedPreferences(currentContext.packageName, 0)
        }
        settings = AppPrefs.instance
        // Dark mode previews theme 49, light mode theme 48
        if ((requireContext().getSystemService("uimode") as UiModeManager).nightMode == 2) {
            selectedIndex = 49
            val itemBinding = binding
            // themes!![49] needs at least 50 presets in the list, or it throws
            // IndexOutOfBoundsException; the light branch likewise needs at least 49.
            val drawable: GradientDrawable? = if (themeRepository != null) {
                ThemeDrawables.createGradientPairBackground(
                    themes!![49],
                    1)
            } else {
                null
            }
            itemBinding.leftIcon.setImageDrawable(
                drawable)
        } else {
            selectedIndex = 48
            val itemBinding = binding
            val drawable: Drawable? = if (themeRepository != null) {
                ThemeDrawables.createGradientPairBackground(
                    themes!![48],
                    1)
            } else {
                null
            }
            itemBinding.leftIcon.setImageDrawable(drawable)
            // Only the light branch replaces the right icon; in night mode it keeps what the
            // layout defines.
            binding.rightIcon.setImageDrawable(
                resources.getDrawable(R.drawable.white_keyboard_patern))
        }

        binding.radio.setOnClickListener(ButtonClickListener(4, this))
        binding.label.setOnClickListener(SwitchClickListener(4, this))
        return binding.root
    }

    fun getSettings(): AppPrefs? = settings

    fun close() = dismiss()

    companion object {
        const val NONE: Int = 0
    }
}
