/*
 * Dispatches clicks by an integer action to one of several screens, casting the target to the type
 * each branch needs. The branches cover sharing, opening fonts or the keys tab, the app's system
 * settings page, applying a theme from a sheet, checking from the home screen whether this
 * keyboard is the default input method, and toggling password visibility. Theme and preference
 * state is written through the AppPrefs singleton and then announced with local broadcasts, and
 * some branches hand off to an interstitial ad with a callback instead of navigating directly.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import app.background.ThemeSheet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.SettingsCallback
import app.callbacks.TaskCallback
import app.callbacks.TaskRunnable2
import app.dialogs.DialogHelper
import app.home.HomeFragment
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import widget.PasswordToggle
import ads.InterstitialAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.CameraActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService

/**
 * Actions 0–5 have explicit branches; every other value uses the last branch, which requires a
 * PasswordToggle target.
 */
class SwitchClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> MainActivity.closeDrawerAndShareApp(target as MainActivity, v)

            1 -> {
                val activity = target as SusscefullActivity
                AnalyticsLogger.logEvent(activity, "custom_keyboard_fonts_btn")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("CustomOrThemeScreen"))
                activity.startActivity(Intent(activity, FontClass::class.java))
                // The success screen is finished so it is not left under the fonts screen.
                activity.finish()
            }

            2 -> {
                val activity = target as TypingTestKeyboardActivity
                if (!activity.isResumed) return
                activity.isResumed = false
                DialogHelper.hideKeyboard(activity, activity.binding.inputText)
                AnalyticsLogger.logEvent(activity, "text_keyboard_keys_btn")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("CustomOrThemeScreen"))
                val intent = Intent(activity, CustomizeClass::class.java)
                // Tab 2 of CustomizeClass is the same tab that OptionClickListener action 1 opens.
                intent.putExtra("tabNo", 2)
                activity.startActivity(intent)
            }

            3 -> {
                val activity = target as CameraActivity
                // Opens this app's details page in the system settings
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // Uri.fromParts builds a "package:" URI with this app's package name, which tells
                // the details screen which app to show.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            4 -> {
                val sheet = target as ThemeSheet
                // Nothing is changed when the sheet has no settings object.
                if (sheet.getSettings() == null) return
                AppPrefs.instance!!.selectKeyType = 1
                AppPrefs.setThemeCategory(1)
                TechAmharicKeyboardService.customKeyboardBg = null
                if (sheet.getSettings() != null) sheet.getSettings()!!.customKeyKb = false
                // LocalBroadcastManager.sendBroadcast queues delivery on the main thread, so
                // "refresh" receivers run after this handler returns and also see the preference
                // writes made below.
                LocalBroadcastManager.getInstance(sheet.requireContext()).sendBroadcast(Intent("refresh"))
                val buttonClick = AlphaAnimation(1f, 0.6f)
                // The button is disabled and a runnable is posted to it 1000 ms later.
                v.isEnabled = false
                v.postDelayed(TaskRunnable2(5, v), 1000L)
                AppPrefs.setAutoTheme(true)
                AppPrefs.setSelectedThemeId(48)
                AppPrefs.setUnselectedThemeId(48)
                if (AppPrefs.instance != null) AppPrefs.instance!!.selectedBgPosition = -1
                val interstitial = InterstitialAdManager.getInstance()
                // All preference writes are done before the interstitial is requested, with
                // SettingsCallback holding the sheet.
                interstitial.showAd(
                    sheet.requireContext(),
                    SettingsCallback(sheet)
                )
            }

            5 -> {
                val fragment = target as HomeFragment
                val context = fragment.requireContext()
                // default_input_method holds a flattened component name; unflattenFromString
                // expands a leading "." in the class part with the package and returns null when
                // the text has no "/" separator.
                val selectedPicker = ComponentName.unflattenFromString(
                    Settings.Secure.getString(
                        context.contentResolver,
                        "default_input_method"
                    )
                )
                val ourPicker = ComponentName(
                    context,
                    "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
                )
                Log.d("TAG", "isInputMethodEnabled: $ourPicker \n$selectedPicker")

                // ComponentName equality compares both package and class name, so any other
                // default keyboard, or an unparsable setting, leads to the picker.
                if (ourPicker != selectedPicker) {
                    val fragmentActivity = fragment.activity
                    if (fragmentActivity != null && fragmentActivity is MainActivity) {
                        // MainActivity is flagged before the picker opens, only when the fragment
                        // is attached to a MainActivity.
                        fragmentActivity.setCheckingfocusing(true)
                    }
                    fragment.showKeyboardPicker()
                } else if (fragment.resumed) {
                    fragment.resumed = false
                    checkNotNull(fragment.getPrefs())
                    // The "customizethememain" flag defaults to true, so a missing value takes the
                    // ad path with TaskCallback(5, fragment); when it is false, CustomizeClass
                    // opens directly.
                    if (AppPrefs.prefs!!.getBoolean("customizethememain", true)) {
                        val interstitial = InterstitialAdManager.getInstance()
                        interstitial.showAd(
                            fragment.requireActivity(),
                            TaskCallback(5, fragment)
                        )
                    } else {
                        val intent = Intent(fragment.activity, CustomizeClass::class.java)
                        fragment.startActivity(intent)
                    }
                }
            }

            else -> {
                val holder = target as PasswordToggle
                // The cursor position is read before the transformation method changes, because
                // swapping it resets the text and can move the cursor; with no password field the
                // click returns without refreshing.
                val selectionStart = holder.getPasswordField()?.selectionEnd ?: return
                holder.getPasswordField()?.let { field ->
                    field.transformationMethod =
                        if (field.transformationMethod is PasswordTransformationMethod) {
                            null
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                }
                // selectionEnd is -1 when the field has no selection, and then the cursor is not
                // restored.
                if (selectionStart >= 0) {
                    holder.getPasswordField()?.setSelection(selectionStart)
                }
                // refresh runs after the mask state changes.
                holder.refresh()
            }
        }
    }
}
