/*
 * Handles a tap on a wallpaper tile through a gate shared on the adapter. The first tap sets
 * clickEnabled to false and a coroutine turns it back on, so taps in between are dropped. If the
 * tapped row matches the saved "selectedBgPositon", a dialog is shown instead of a report.
 * Otherwise the adapter's listener gets the position and the wallpaper's is_url.
 */
package app.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerQ
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.WallpapersData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperClickListener(
    private val adapter: WallpaperAdapter,
    private val position: Int,
    private val wallpaper: WallpapersData
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!adapter.clickEnabled) {
            return  // Ignore clicks when click is disabled
        }

        adapter.clickEnabled = false

        // This is the same test the adapter uses to mark a tile, so the dialog appears for the row
        // that shows the mark.
        if (AppPrefs.getInstance() != null && AppPrefs.getInstance()!!.prefs!!.getInt("selectedBgPositon", -1) == position) {
            val context: Context = adapter.activity
            val inflate = LayoutInflater.from(context).inflate(R.layout.background_already_applied_dialog, null, false)
            val closeButton: ImageView? = inflate.findViewById(R.id.permission_done)
            // Id of the first required view missing from the inflated layout, if any
            val missingId = when {
                closeButton == null -> R.id.permission_done
                inflate.findViewById<AppCompatImageView>(R.id.permission_main) == null -> R.id.permission_main
                inflate.findViewById<TextView>(R.id.tv1) == null -> R.id.tv1
                else -> null
            }
            if (missingId != null) {
                // The message carries the full resource name of the missing view, looked up with
                // getResourceName.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            missingId
                        )
                    )
                )
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            val constraintLayout: ConstraintLayout = inflate as ConstraintLayout
            val builder = AlertDialog.Builder(context, R.style.RoundedCornersDialog)
            builder.setView(constraintLayout)
            val dialog = builder.create()

            // The !! holds because a null closeButton has already caused a throw above.
            closeButton!!.setOnClickListener(
                ClickListenerQ(
                    7, dialog
                )
            )
            if (dialog.getWindow() != null) {
                // A transparent window background means only the layout's own background is drawn.
                dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
            }

            dialog.show()
            val window = dialog.getWindow()
            if (window != null) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(window.getAttributes())
                // Width is 80 percent of the screen width in pixels, truncated; for example, a
                // 1080 px wide display gives 864 px. Height keeps the copied value.
                layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels * 0.8).toInt()
                window.setAttributes(layoutParams)
            }
        } else {
            adapter.listener?.onItemClick3(position, wallpaper.is_url)
        }

        // Allow further clicks again after 800 ms
        CoroutineScope(Dispatchers.Default).launch {
            delay(800)
            // This runs after either branch, so the gate reopens after the dialog as well as after
            // a report.
            adapter.clickEnabled = true
        }
    }
}
