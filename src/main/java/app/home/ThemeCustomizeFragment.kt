/*
 * Shows the stored wallpaper list and opens the apply sheet for the one tapped. On view creation
 * it registers itself on a CustomizeClass host and parses the wallpapers into AppCache if that
 * cache is empty. It then loads the saved wallpaper into the preview through MainBackgroundTarget.
 */
package app.home

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.adaptor.WallpaperAdapter
import app.background.ApplyBackgroundBottomsheetFragment
import app.background.ThemePreviewSheet
import app.binding.CustomizeTabBinding
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.bumptech.glide.Glide

// The customize screen's wallpaper tab: a keyboard preview over the Remote Config wallpapers.
class ThemeCustomizeFragment : Fragment(), WallpaperAdapter.OnWallpaperClickListener {
    lateinit var binding: CustomizeTabBinding
    var prefs: AppPrefs? = null
    var textColor = 0
    var newAdapter: WallpaperAdapter? = null

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException, as with any
     * unset lateinit.
     */
    fun requireBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomizeTabBinding.inflate(layoutInflater, R.layout.fragment_wallpapers)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = AppPrefs.InstanceHolder.getOrCreate(requireContext())
        (activity as? CustomizeClass)?.wallpaperFragment = this
        if (AppCache.wallpapers.isEmpty()) AppCache.wallpapers = AppCache.parseWallpapers(AppPrefs.getWallpapersStorage())
        newAdapter = WallpaperAdapter(requireActivity(), AppCache.wallpapers).also { it.listener = this }
        binding.list.adapter = newAdapter
        val selected = AppPrefs.getWallpaperSelectedCustom()
        // A saved index outside the list loads nothing: selected 5 with three wallpapers, or
        // selected -1, skips the preview.
        if (selected in AppCache.wallpapers.indices) {
            Glide.with(this).load(AppPrefs.getBaseUrl() + AppPrefs.getWallpapersFolderName() + AppCache.wallpapers[selected].is_url)
                .into(MainBackgroundTarget(this))
        }
    }

    override fun onItemClick3(position: Int, path: String) {
        // The choice travels in static fields that are set before the sheet is created, so a later
        // tap overwrites them. The sheet is shown under an empty tag.
        ApplyBackgroundBottomsheetFragment.selectedIndex = position
        ApplyBackgroundBottomsheetFragment.launchSource = "customize"
        ApplyBackgroundBottomsheetFragment().show(parentFragmentManager, "")
    }

    companion object {
        /**
         * Java callers reach the preview capture through this static method.
         */
        @JvmStatic
        fun captureLayout(layout: LinearLayout): Bitmap = ThemePreviewSheet.captureLayoutBitmap(layout)
    }
}
