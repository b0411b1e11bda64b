/*
 * Routes a view click to one of five behaviours picked by the action code, casting the shared
 * target to the type that behaviour expects: dismissing a dialog, finishing NoInternet, leaving
 * the typing test for ThemeScreen, starting the camera flow from ThemeImageFragment, or toggling
 * the key-border setting of ThemeBottomSheetDialog. Codes 0 to 3 each have their own branch, and
 * any other value falls through to the key-border toggle. If the target's real type does not match
 * the action, the cast throws a ClassCastException at click time, so each code must be paired with
 * the matching object.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.background.ThemeBottomSheetDialog
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.CameraActivity
import app.support.AnalyticsLogger
import app.image.theme.ThemeImageFragment
import app.dialogs.DialogHelper

// Shared click handler; action selects which target type and behaviour apply
class ActionClickListener(val target: View.OnCreateContextMenuListener, val action: Int) : View.OnClickListener {

    override fun onClick(view : View?) {
        when (action) {
            // Dismissal is handed to MainActivity, which also receives the clicked view.
            0 -> MainActivity.dismissDialog(target as Dialog, view)
            1 -> (target as NoInternet).finish()
            2 -> (target as TypingTestKeyboardActivity).apply {
                // isResumed is cleared before any work, so a second tap that arrives before
                // finish() takes effect skips the whole block and does not open ThemeScreen twice.
                if (isResumed) {
                    isResumed = false
                    DialogHelper.hideKeyboard(this, binding.inputText)
                    AnalyticsLogger.logEvent(this, "text_keyboard_gradients_btn")
                    // The broadcast is sent before ThemeScreen starts, and it only reaches
                    // receivers registered with LocalBroadcastManager for the CustomOrThemeScreen
                    // action.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("CustomOrThemeScreen"))
                    val intent = Intent(this, ThemeScreen::class.java).apply {
                        putExtra("tabNo", 1)
                    }
                    startActivity(intent)
                    // Finishing after startActivity removes the typing test, so pressing back in
                    // ThemeScreen does not return to it.
                    finish()
                }
            }

            3 -> {
                (target as ThemeImageFragment).apply {
                    AnalyticsLogger.logEvent(requireContext(), "image_theme_fragment_dialog_camera_btn")
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Without the camera permission, the request goes through imagePicker with
                        // request code 1, and the camera is not opened on this tap; imagePicker
                        // must be non-null here or the !! throws.
                        imagePicker!!.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
                    } else {
                        startActivity(Intent(requireContext(), CameraActivity::class.java))
                    }
                    // The dialog is dismissed on both branches, including when only the permission
                    // request was made.
                    dialog?.dismiss()
                }
            }
            else -> {
                (target as ThemeBottomSheetDialog).apply {
                    // selectedIndex 0 goes with a checked radio and key border on, and each tap
                    // flips both: for example, 0 becomes 1, unchecks the radio, stores
                    // setKeyBorder(false) and shows the unselected icon.
                    if (selectedIndex == 0) {
                        selectedIndex = 1
                        binding!!.radio.isChecked = false
                        preferences!!.setKeyBorder(false)
                        binding!!.rightIcon.setImageResource(R.drawable.unselected_icon)
                    } else {
                        selectedIndex = 0
                        binding!!.radio.isChecked = true
                        preferences!!.setKeyBorder(true)
                        binding!!.rightIcon.setImageResource(R.drawable.selected_icon)
                    }
                }
            }
        }
    }
}
