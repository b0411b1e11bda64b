/*
 * Handles a tap on a ColorThemeAdapter item by reporting its theme id and the adapter's themeType
 * to the adapter's listener. When the same conditions that show the check mark hold, a prompt
 * dialog opens instead.
 */
package app.picker

import android.view.View
import android.view.animation.AlphaAnimation
import app.callbacks.TaskRunnable2
import app.dialogs.DialogHelper
import app.prefs.AppPrefs
import app.support.AnalyticsLogger

class ColorThemeClickListener internal constructor(
    private val themeAdapter: ColorThemeAdapter,
    private val position: Int,
    private val selected: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = themeAdapter.context
        AnalyticsLogger.logEvent(context, "color_theme_adapter_item_click_btn")
        val clickAnim = AlphaAnimation(1.0f, 0.6f)
        // The view is disabled, and a TaskRunnable2 for it is posted to run one second later.
        view.isEnabled = false
        view.postDelayed(TaskRunnable2(5, view), 1000)
        val model = themeAdapter.themes
        val sid = themeAdapter.selectedId
        if (sid != null && sid == model[position].id && selected) {
            val tag = themeAdapter.settings!!.getThemeCategory()
            // If showing the prompt throws, the tap falls through to onThemeSelected.
            if (tag != 5 && tag != 7 && !AppPrefs.prefs!!.getBoolean("onlywallpaper", false)) try {
                DialogHelper.showPromptDialog(context)
                return
            } catch (e: Exception) {
                // Something wrong happened
            }

        }
        val id = model[position].id
        val themeType = themeAdapter.themeType
        themeAdapter.listener.onThemeSelected(id, themeType)
    }
}
