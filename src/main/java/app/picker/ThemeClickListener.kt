/*
 * Handles a tap on a ThemeAdapter item. Tapping the marked theme opens the prompt dialog. Any
 * other tap turns off the only-wallpaper setting, makes this theme the adapter's selection and
 * reports it with the adapter's themeType.
 */
package app.picker

import android.view.View
import android.view.animation.AlphaAnimation
import app.callbacks.TaskRunnable2
import app.dialogs.DialogHelper
import app.prefs.AppPrefs
import app.support.AnalyticsLogger

class ThemeClickListener internal constructor(
    private val themeAdapter: ThemeAdapter,
    private val position: Int,
    private val selected: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = themeAdapter.context
        AnalyticsLogger.logEvent(context, "theme_image_adapter_item_click_btn")
        val clickAnim = AlphaAnimation(1.0f, 0.6f)
        view.isEnabled = false
        view.postDelayed(TaskRunnable2(5, view), 1000)
        val sid = themeAdapter.selectedId
        val model = themeAdapter.themes
        // If the prompt dialog throws, the tap is handled as a new selection.
        if (sid == model[position].id && selected) {
            try {
                DialogHelper.showPromptDialog(context)
                return
            } catch (e: Exception) {
                // Something wrong happened
            }

        }
        AppPrefs.instance!!.setOnlyWallpaper(false)

        // Updating the adapter's selection first lets later binds mark this item.
        themeAdapter.selectedId = model[position].id
        themeAdapter.selectedIds.put(model[position].id, true)
        val id = model[position].id
        val themeType = themeAdapter.themeType
        themeAdapter.listener.onThemeSelected(id, themeType)
    }
}
