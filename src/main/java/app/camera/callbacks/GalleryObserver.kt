/*
 * Turns a gallery image-path list into a fresh GalleryAdapter for GalleryActivity. It swaps the
 * progress indicator for the list and shows the title only when the list is empty. It restores the
 * saved image and position from AppPrefs, creating that singleton first if needed. Each emission
 * replaces the activity's imageAdapter.
 */
package app.camera.callbacks

import android.net.Uri
import android.util.SparseBooleanArray
import android.view.View
import androidx.lifecycle.Observer
import app.picker.GalleryAdapter
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.GalleryActivity

@Suppress("UNCHECKED_CAST")
class GalleryObserver(val activity: GalleryActivity) : Observer<Any> {
    /**
     * The LiveData value must be an ArrayList of image paths; any other type fails the cast here.
     */
    override fun onChanged(value: Any) {
        val list = value as ArrayList<String>
        activity.binding!!.progress.visibility = View.GONE
        activity.binding!!.imageList.visibility = View.VISIBLE

        if (list.isEmpty()) {
            activity.binding!!.title.visibility = View.VISIBLE
        } else {
            activity.binding!!.title.visibility = View.GONE
        }

        val adapter = GalleryAdapter()
        adapter.context = activity
        adapter.imageList = list
        adapter.imageLoader = activity
        val selectedImages = SparseBooleanArray()
        // AppPrefs is built on demand with private preferences named after the package, because
        // the reads below need it.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(activity)
            AppPrefs.preferences = activity.getSharedPreferences(activity.packageName, 0)
        }
        val prefs = AppPrefs.instance
        adapter.settings = prefs
        adapter.selectedImage = if (prefs != null) AppPrefs.getSelectedImage() else null
        prefs!!
        // The saved position becomes the adapter's mode.
        val position = AppPrefs.getSelectedPosition()
        adapter.mode = position
        selectedImages.put(position, true)
        activity.imageAdapter = adapter
        activity.binding!!.imageList.adapter = activity.imageAdapter
    }
}
