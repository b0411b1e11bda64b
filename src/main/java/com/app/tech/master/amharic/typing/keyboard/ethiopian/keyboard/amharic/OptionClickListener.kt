/*
 * Handles clicks for several unrelated screens through one class, with the integer action choosing
 * the branch and the branch casting the target to the type it expects. The branches open
 * customization or gallery screens, ask for the image-reading permission, dismiss a preview sheet,
 * or handle back-style navigation in the customize fragment. Several branches log an analytics
 * event and send the local "CustomOrThemeScreen" broadcast before starting the next activity. A
 * target of the wrong type for its action throws ClassCastException when clicked.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.background.ThemePreviewBottomSheet
import app.home.ThemeCustomizeFragment
import app.support.AnalyticsLogger
import androidx.core.app.ActivityCompat
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.CameraActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.GalleryActivity
import app.dialogs.DialogHelper

/**
 * Action 0–4 select explicit branches and any other value falls to the last one, which requires a
 * ThemeCustomizeFragment target; the pairing of action and target is fixed only when the listener
 * is built.
 */
class OptionClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> MainActivity.closeDrawerAndRateUs(target as MainActivity, v)

            1 -> {
                val activity = target as SusscefullActivity
                AnalyticsLogger.logEvent(activity, "custom_keyboard_keys_btn")
                // LocalBroadcastManager delivers only to receivers registered in this app process
                // for the "CustomOrThemeScreen" action.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("CustomOrThemeScreen"))
                val intent = Intent(activity, CustomizeClass::class.java)
                intent.putExtra("tabNo", 2)
                activity.startActivity(intent)
                // Finishing the success screen means back from the customization screen does not
                // return to it.
                activity.finish()
            }

            2 -> {
                val activity = target as TypingTestKeyboardActivity
                // isResumed is a one-shot guard: the first click clears it and later clicks return
                // at once until it is set true again elsewhere.
                if (!activity.isResumed) return
                activity.isResumed = false
                // The soft keyboard bound to inputText is hidden before leaving the screen.
                DialogHelper.hideKeyboard(activity, activity.binding.inputText)
                AnalyticsLogger.logEvent(activity, "text_keyboard_custom_themes_btn")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("CustomOrThemeScreen"))
                val intent = Intent(activity, CustomizeClass::class.java)
                intent.putExtra("tabNo", 0)
                // Unlike action 1, the typing test activity is not finished here, so back from
                // customization returns to it.
                activity.startActivity(intent)
            }

            3 -> {
                val activity = target as CameraActivity
                AnalyticsLogger.logEvent(activity, "camera_screen_gallery_btn")

                // From API 33 the READ_MEDIA_IMAGES permission is checked; older versions check
                // READ_EXTERNAL_STORAGE. In both paths the gallery opens only when permission is
                // already granted; otherwise a request goes out with code 105 and the camera
                // screen stays open to receive the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (activity.checkStoragePermission13(activity)) {
                        activity.startActivity(Intent(activity, GalleryActivity::class.java))
                        activity.finish()
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf("android.permission.READ_MEDIA_IMAGES"),
                            105
                        )
                    }
                } else {
                    if (activity.checkStoragePermission(activity)) {
                        activity.startActivity(Intent(activity, GalleryActivity::class.java))
                        activity.finish()
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                            105
                        )
                    }
                }
            }

            4 -> {
                val sheet = target as ThemePreviewBottomSheet
                sheet.dismiss()
            }

            else -> {
                val fragment = target as ThemeCustomizeFragment
                // When the options panel is showing, the click hides it and shows the content
                // again; only when it is already hidden does it finish the hosting activity.
                // binding!! throws if the fragment's view is gone.
                if (fragment.binding!!.optionsPanel.visibility == View.VISIBLE) {
                    fragment.binding!!.contentLayout.visibility = View.VISIBLE
                    fragment.binding!!.optionsPanel.visibility = View.GONE
                } else {
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
