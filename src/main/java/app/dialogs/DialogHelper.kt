/*
 * Shows two popup dialogs built from inflated layouts and hides the soft keyboard, with the
 * DialogHelper object forwarding to the same top-level functions. Both dialog functions inflate a
 * layout and check three required child views in a fixed order. They then build an AlertDialog in
 * the App_AlertDialog style, wire the close icon, make the window background transparent, show the
 * dialog and widen it to 80% of the screen width. If a required view is absent, they throw
 * NullPointerException naming it instead of showing anything.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ActionClickListener
import androidx.viewbinding.ViewBindings
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DialogActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

/**
 * Passes the edit text's window token with no flags, so the hide request applies to the window
 * that currently holds the input.
 */
fun Context.hideKeyboard(editTxt:EditText) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(editTxt.windowToken, 0)
}

fun showInfoDialog(context: Context) {
    val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_info, null)
    // Id of the first required view that is missing from the layout
    var missingId = R.id.ivClose
    // Views are checked as ivClose, then iv_stop_icon, then tv_title, and missingId is advanced
    // just before each check; if ivClose is found but iv_stop_icon is not, the exception names
    // iv_stop_icon.
    val ivClose: ImageView? = ViewBindings.findChildViewById(view, R.id.ivClose)
    if (ivClose != null) {
        missingId = R.id.iv_stop_icon
        val ivStopIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_stop_icon)
        if (ivStopIcon != null) {
            missingId = R.id.tv_title
            val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tv_title)
            if (tvTitle != null) {
                // The root of the inflated layout must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val layout = view as ConstraintLayout
                val builder = AlertDialog.Builder(context, R.style.App_AlertDialog)

                builder.setView(layout)


                val materialDialog = builder.create()

                // The listener is given the dialog itself, so the dialog has to be created before
                // the close icon is wired.
                ivClose.setOnClickListener(DialogActionListener(4, materialDialog))


                val window: Window? = materialDialog.getWindow()
                if (window != null) {
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                }

                // The width is changed only after show(), because the dialog sets up its window
                // layout when shown and could replace a width set earlier.
                materialDialog.show()
                val newWindow: Window? = materialDialog.getWindow()
                if (newWindow != null) {
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(newWindow.attributes)

                    // Worked case: a 1080-pixel-wide screen gives (1080 * 0.8).toInt() = 864
                    // pixels, while the height keeps the copied value.
                    val newWidth = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
                    layoutParams.width = newWidth
                    newWindow.attributes = layoutParams
                }
                return
            }
        }
    }
    // getResourceName returns the full package:id/name form, so the message identifies exactly
    // which view was missing.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

/**
 * Follows the same steps as showInfoDialog, but inflates dialog_prompt_global_info, wires the
 * close icon with ActionClickListener and uses this Context as receiver.
 */
fun Context.showPromptDialog() {
    val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_prompt_global_info, null)
    // Id of the first required view that is missing from the layout
    var missingId = R.id.ivClose
    val ivClose: ImageView? = ViewBindings.findChildViewById(view, R.id.ivClose)
    if (ivClose != null) {
        missingId = R.id.iv_stop_icon
        val ivStopIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_stop_icon)
        if (ivStopIcon != null) {
            missingId = R.id.tv_title
            val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tv_title)
            if (tvTitle != null) {
                val layout = view as ConstraintLayout
                val builder = AlertDialog.Builder(this, R.style.App_AlertDialog)

                builder.setView(layout)


                val materialDialog = builder.create()

                ivClose.setOnClickListener(ActionClickListener(5, materialDialog))


                val window: Window? = materialDialog.getWindow()
                if (window != null) {
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                }

                materialDialog.show()
                val newWindow: Window? = materialDialog.getWindow()
                if (newWindow != null) {
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(newWindow.attributes)

                    val newWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()
                    layoutParams.width = newWidth
                    newWindow.attributes = layoutParams
                }
                return
            }
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

/**
 * Inside this object, showInfoDialog must be qualified with its package, or the call would resolve
 * to this member and recurse; the extension-style calls cannot pick the members, which take the
 * Context as a parameter.
 */
object DialogHelper {
    fun hideKeyboard(context: Context, editTxt: EditText) = context.hideKeyboard(editTxt)

    fun showPromptDialog(context: Context) = context.showPromptDialog()

    fun showInfoDialog(context: Context) = app.dialogs.showInfoDialog(context)
}
