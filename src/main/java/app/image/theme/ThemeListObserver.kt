/*
 * Each emission replaces ThemeImageFragment's themeSelectionAdapter and sets it on primaryList,
 * with the fragment as imageLoader. It needs the fragment attached, since requireContext throws
 * otherwise, and it needs the fragment's binding set. AppPrefs is created on demand before the
 * saved image and position are read.
 */
package app.image.theme

import android.net.Uri
import android.util.SparseBooleanArray
import androidx.lifecycle.Observer
import app.picker.ThemeImageAdapter
import app.prefs.AppPrefs

/**
 * Builds a ThemeImageAdapter from an ArrayList<String> of image paths, restoring the saved image and position.
 */
@Suppress("UNCHECKED_CAST")
class ThemeListObserver(val fragment: ThemeImageFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Any value that is not an ArrayList fails this cast.
        val list = value as ArrayList<String>
        val ctx = fragment.requireContext()
        val adapter = ThemeImageAdapter()
        adapter.context = ctx
        adapter.imageList = list
        adapter.imageLoader = fragment
        val selectedImages = SparseBooleanArray()
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(ctx)
            AppPrefs.preferences = ctx.getSharedPreferences(ctx.packageName, 0)
        }
        val prefs = AppPrefs.instance
        adapter.selectedImage = if (prefs != null) AppPrefs.getSelectedImage() else null
        prefs!!
        val position = AppPrefs.getSelectedPosition()
        adapter.mode = position
        selectedImages.put(position, true)
        fragment.themeSelectionAdapter = adapter
        fragment.binding!!.primaryList.adapter = fragment.themeSelectionAdapter
    }
}
