/*
 * Handles a tap on a ThemeImageAdapter cell: it logs the tap, disables the cell and passes the
 * image path to imageLoader, unless the cell is the marked one.
 */
package app.picker

import android.view.View
import android.view.animation.AlphaAnimation
import app.callbacks.TaskRunnable2
import app.dialogs.DialogHelper
import app.support.AnalyticsLogger

class ThemeImageClickListener internal constructor(
    private val imageAdapter: ThemeImageAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = imageAdapter.context
        AnalyticsLogger.logEvent(context, "theme_image_adapter_item_click_btn")
        val clickAnim = AlphaAnimation(1.0f, 0.6f)
        view.isEnabled = false
        view.postDelayed(TaskRunnable2(5, view), 1000)

        if (imageAdapter.mode != null && imageAdapter.mode == 4) {
            val path = imageAdapter.imageList[position]
            // In mode 4, tapping the already selected path opens the prompt dialog instead; if
            // that throws, the path is still delivered.
            if (imageAdapter.selectedImage == path) try {
                DialogHelper.showPromptDialog(context)
                return
            } catch (e: Exception) {
                // Something wrong happened
            }
        }

        val gimage = imageAdapter.imageList[position]
        imageAdapter.imageLoader.onResult(gimage)
    }
}
