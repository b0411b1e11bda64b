/*
 * Routes clicks from several screens through one listener. The case number given at construction
 * picks the branch, and the target is cast to the host type that branch expects, so pairing a
 * number with the wrong host throws ClassCastException on the click. The branches hand off to
 * MainActivity.closeDrawerAndShowPrivacy, leave the typing test for the theme screen, close the
 * gallery, open the gallery behind a storage permission check, or dismiss the exit dialog. The
 * typing-test branch also sends the local broadcast that CustomizeClass uses to finish itself.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.background.ExitDialogFragment
import app.dialogs.DialogHelper
import app.image.theme.ThemeImageFragment
import app.support.AnalyticsLogger
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.GalleryActivity

class ClickDispatcher(val caseId: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Cases 0 to 3 are listed explicitly, and every other caseId falls to the else branch,
        // which expects an ExitDialogFragment.
        when (caseId) {
            0 -> {
                MainActivity.closeDrawerAndShowPrivacy(target as MainActivity, view)
            }
            1 -> {
                val activity = target as TypingTestKeyboardActivity
                // isResumed is cleared before any other step, so a second tap that arrives before
                // finish() takes effect falls through and does not open a second ThemeScreen.
                if (activity.isResumed) {
                    activity.isResumed = false
                    DialogHelper.hideKeyboard(activity, activity.binding.inputText)
                    AnalyticsLogger.logEvent(activity, "text_keyboard_image_btn")
                    // Every live CustomizeClass has a receiver for "CustomOrThemeScreen" that
                    // finishes it, so that screen is closed before ThemeScreen opens.
                    val inte = Intent("CustomOrThemeScreen")
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(inte)
                    val intent = Intent(activity, ThemeScreen::class.java)
                    intent.putExtra("tabNo", 2)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            2 -> {
                val activity = target as GalleryActivity
                activity.finish()
            }
            3 -> {
                val fragment = target as ThemeImageFragment
                AnalyticsLogger.logEvent(
                    fragment.requireContext(),
                    "image_theme_fragment_dialog_gallery_btn"
                )
                // On API 33 (TIRAMISU) and above, READ_MEDIA_IMAGES is requested; below it,
                // READ_EXTERNAL_STORAGE. When the check passes, GalleryActivity opens and the
                // fragment's dialog is dismissed. When it fails, the permission is requested
                // through imagePicker with request code 0, and this tap does not open the gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (fragment.checkStoragePermission13(fragment.requireContext())) {
                        fragment.startActivity(
                            Intent(
                                fragment.requireContext(),
                                GalleryActivity::class.java
                            )
                        )
                        fragment.dialog?.dismiss()
                    } else {
                        fragment.imagePicker!!.requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES
                            ),0)
                    }
                } else {
                    if (fragment.checkStoragePermission(fragment.requireContext())) {
                        fragment.startActivity(
                            Intent(
                                fragment.requireContext(),
                                GalleryActivity::class.java
                            )
                        )
                        fragment.dialog?.dismiss()
                    } else {
                        fragment.imagePicker!!.requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ),0)
                    }
                }
            }
            else -> {
                (target as ExitDialogFragment).dismiss()

            }
        }
    }
}
