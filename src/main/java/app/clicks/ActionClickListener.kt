/*
 * One click listener serves several screens: kind picks the branch, and target is cast to the type
 * that branch expects, so a mismatched pair fails with a ClassCastException on the first tap. The
 * branches range from hiding an offline view and finishing a screen to applying a cropped image or
 * a custom background as the keyboard theme. Applying a theme writes AppPrefs, sends local
 * broadcasts, and then either shows an interstitial ad or opens the success screen. The crop and
 * background branches clear a ready flag before doing anything, so further taps are ignored until
 * that flag becomes true again.
 */
package app.clicks

import app.media.ExifUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TranslatorActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.google.android.material.datepicker.MaterialDatePicker

import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import app.ui.translate.TranslateFragment
import app.background.ApplyBackgroundBottomsheetFragment
import app.background.WallpaperResultListener
import app.camera.callbacks.DelayedHideCoroutine
import app.callbacks.TaskCallback
import ads.BannerAdManager
import ads.InterstitialAdManager
import handlers.ActionHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager

// kind selects which screen's click is handled for target
class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // showAd is only assigned in kind 3, from a preference read just before the ad decision.
        var showAd: Boolean? = null
        when (kind) {
            0 -> {
                val customizeClass = target as CustomizeClass
                // The offline view is hidden only once a network is found; with no network the tap
                // changes nothing.
                if (BannerAdManager.isNetworkAvailable(customizeClass)) {
                    customizeClass.binding.noInternetView.setVisibility(View.GONE)
                }
            }
            1 -> {
                val translatorActivity = target as TranslatorActivity
                AnalyticsLogger.logEvent(translatorActivity, "home_screen_drawer_btn")
                translatorActivity.finish()
            }
            2 -> {
                val typingTestKeyboardActivity = target as TypingTestKeyboardActivity
                AnalyticsLogger.logEvent(typingTestKeyboardActivity, "text_keyboard_down_btn")
                // The flag is set before keyboardDown runs.
                MainActivity.runningActivity = true
                typingTestKeyboardActivity.keyboardDown(typingTestKeyboardActivity.binding.inputText)
            }
            3 -> {
                val imageCopper = target as ImageCopper
                if (imageCopper.ready) {
                    // Cleared first, so a second tap skips the whole branch while the flag is
                    // false.
                    imageCopper.ready = false
                    CoroutineScope(Dispatchers.Default).launch(block = DelayedHideCoroutine(imageCopper, null))
                    AnalyticsLogger.logEvent(imageCopper, "cropper_screen_bottom_sheet_apply_theme_btn")
                    if (imageCopper.themeStore != null) {
                        AppPrefs.setAutoTheme(false)
                        val absolutePath = imageCopper.newKeyboardPath!!.absolutePath
                        // commit writes synchronously, so the path is stored before the refresh
                        // broadcast below is sent.
                        AppPrefs.prefs!!.edit().putString("keyboardImagePAth", absolutePath).commit()
                        // Category 4, key type 4 and theme ids 50 are written together here, and
                        // the success screen later receives themePosition 50.
                        AppPrefs.setThemeCategory(4)
                        if (imageCopper.themeStore != null) {
                            AppPrefs.setSelectedThemeId(50)
                        }
                        if (imageCopper.themeStore != null) {
                            AppPrefs.setUnselectedThemeId(50)
                        }
                        // Sent only after the theme prefs are written, so receivers that read them
                        // get the new values.
                        Intent("refresh").also { intent ->
                            LocalBroadcastManager.getInstance(imageCopper).sendBroadcast(intent)
                        }
                        AppPrefs.instance!!
                        AppPrefs.setSelectKeyType(4)
                        // Clears the service's static custom background field.
                        TechAmharicKeyboardService.customKeyboardBg = null
                        if (imageCopper.themeStore != null) {
                            AppPrefs.setCustomKeyKb(false)
                        }
                        if (imageCopper.themeStore != null) {
                            // A missing preference counts as true, so the ad is shown by default.
                            showAd = ExifUtils.getBooleanPref(AppPrefs.prefs, "gallery_apply_btn_interstial_ad", true)
                        }
                        if (showAd!!) {
                            // On the ad path, the follow-up is left to TaskCallback(4,
                            // imageCopper). On the other path, the success screen opens, the
                            // dialog is dismissed and the cropper finishes.
                            InterstitialAdManager.getInstance().showAd(imageCopper, TaskCallback(4, imageCopper))
                        } else {
                            imageCopper.startActivity(Intent(imageCopper, SusscefullActivity::class.java).putExtra("pos", 44).putExtra("themePosition", 50))
                            val dialog = imageCopper.dialog
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            imageCopper.finish()
                        }
                    }
                }
            }
            4 -> {
                val applyBackgroundBottomsheetFragment = target as ApplyBackgroundBottomsheetFragment
                if (applyBackgroundBottomsheetFragment.ready) {
                    applyBackgroundBottomsheetFragment.ready = false
                    CoroutineScope(Dispatchers.Default).launch(block = ApplyBackgroundBottomsheetFragment.DelayedResetCoroutine(applyBackgroundBottomsheetFragment, null))
                    try {
                        // A missing theme store ends the click silently through the catch below
                        applyBackgroundBottomsheetFragment.themeStore!!
                        // When this flag is on, only pending theme id 100 is stored before the ad,
                        // and the rest is handed to WallpaperResultListener. None of the
                        // preference writes below run in that case.
                        if (AppPrefs.isNewCustomThemeInterstitialAds()) {
                            applyBackgroundBottomsheetFragment.themeStore!!
                            AppPrefs.setPendingThemeId(100)
                            InterstitialAdManager.getInstance().showAd(applyBackgroundBottomsheetFragment.requireActivity(), WallpaperResultListener(applyBackgroundBottomsheetFragment))
                        } else if (applyBackgroundBottomsheetFragment.themeStore != null) {
                            // With no network, the NoInternet screen opens and no theme preference
                            // is written.
                            if (BannerAdManager.isNetworkAvailable(applyBackgroundBottomsheetFragment.requireActivity())) {
                                if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                    val i = ApplyBackgroundBottomsheetFragment.selectedIndex
                                    // selectedIndex lives on the fragment class, not on the
                                    // instance.
                                    AppPrefs.prefs!!.edit().putInt("wallpaperselectedcustom", i).commit()
                                }
                                AppPrefs.instance!!
                                AppPrefs.instance!!
                                // The key type is copied from the current theme category before
                                // the branches below overwrite that category.
                                AppPrefs.setSelectKeyType(AppPrefs.getThemeCategory())
                                TechAmharicKeyboardService.customKeyboardBg = null
                                if (AppPrefs.instance != null) {
                                    AppPrefs.setCustomKeyKb(false)
                                }
                                if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                    AppPrefs.setCustomKeyboard(true)
                                }
                                // With no key-height choice, the corner radius defaults to 5.
                                if (AppCache.keyHeight == 0 && applyBackgroundBottomsheetFragment.themeStore != null) {
                                    AppPrefs.setKeyCornerRadius(5.0f)
                                }
                                if (AppCache.keyHeight != 0) {
                                    AppPrefs.instance!!
                                    // A nonzero keyHeight takes priority over keyWidth, sets
                                    // category 1 and picks a radius from the table below. For
                                    // example, keyHeight 3 gives radius 20, and a value of 6 or
                                    // more leaves the radius unchanged.
                                    AppPrefs.setSimpleKeySelectedPos(AppCache.keyHeight)
                                    AppPrefs.instance!!
                                    AppPrefs.setThemeCategory(1)
                                    when (AppCache.keyHeight) {
                                        0 -> if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                            AppPrefs.setKeyCornerRadius(5.0f)
                                        }
                                        1 -> if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                            AppPrefs.setKeyCornerRadius(40.0f)
                                        }
                                        2 -> if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                            AppPrefs.setKeyCornerRadius(30.0f)
                                        }
                                        3 -> if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                            AppPrefs.setKeyCornerRadius(20.0f)
                                        }
                                        4 -> if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                            AppPrefs.setKeyCornerRadius(10.0f)
                                        }
                                        5 -> if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                            AppPrefs.setKeyCornerRadius(80.0f)
                                        }
                                    }
                                } else if (AppCache.keyWidth != 0) {
                                    // keyWidth is only consulted when keyHeight is 0, and it sets
                                    // category 7.
                                    AppPrefs.instance!!
                                    AppPrefs.setCustomKeySelectedPos(AppCache.keyWidth)
                                    AppPrefs.instance!!
                                    AppPrefs.setThemeCategory(7)
                                    if (applyBackgroundBottomsheetFragment.themeStore != null) {
                                        AppPrefs.setKeySelectedCustomKey(AppCache.keyWidth)
                                    }
                                } else if (AppCache.keyHeight == 0) {
                                    AppPrefs.instance!!
                                    // With both values 0, only category 1 is set and no key
                                    // position is stored.
                                    AppPrefs.setThemeCategory(1)
                                }
                                if (AppPrefs.instance != null) {
                                    // The colour choice reuses the same class-level selectedIndex
                                    // stored earlier.
                                    AppPrefs.setColorKeySelected(ApplyBackgroundBottomsheetFragment.selectedIndex)
                                }
                                // All three refresh broadcasts go out after every preference write
                                // above has been committed.
                                LocalBroadcastManager.getInstance(applyBackgroundBottomsheetFragment.requireActivity()).sendBroadcast(Intent("refreshKeys"))
                                LocalBroadcastManager.getInstance(applyBackgroundBottomsheetFragment.requireActivity()).sendBroadcast(Intent("refreshBackgrounds"))
                                LocalBroadcastManager.getInstance(applyBackgroundBottomsheetFragment.requireActivity()).sendBroadcast(Intent("refreshTheme"))
                                val layout = applyBackgroundBottomsheetFragment.binding!!.keyboardcustom.keyboardParentLayout
                                // The preview layout is rendered into AppCache before the success
                                // screen starts and before dismissSheet runs.
                                AppCache.backgroundBitmap = ApplyBackgroundBottomsheetFragment.renderToBitmap(layout)
                                Intent(applyBackgroundBottomsheetFragment.requireActivity(), SusscefullActivity::class.java).also { intent2 ->
                                    intent2.putExtra("from", "custom")
                                    intent2.putExtra("fromForView", 1)
                                    applyBackgroundBottomsheetFragment.startActivity(intent2)
                                }
                                applyBackgroundBottomsheetFragment.dismissSheet()
                            } else {
                                applyBackgroundBottomsheetFragment.startActivity(Intent(applyBackgroundBottomsheetFragment.requireActivity(), NoInternet::class.java))
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            5 -> {
                (target as AlertDialog).dismiss()
            }
            6 -> {
                val translateFragment = target as TranslateFragment
                // The icon shows the pressed state until the recognizer launches. If no recognizer
                // exists, the toast is shown and the icon stays pressed.
                translateFragment.binding.micIcon.setImageResource(R.drawable.mic_click)
                val speechIntent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                // translateFromCode is passed as the language the speech recognizer should expect.
                speechIntent.putExtra("android.speech.extra.LANGUAGE", translateFragment.translateFromCode)
                try {
                    // The recognition result comes back to this fragment with request code 200.
                    translateFragment.startActivityForResult(speechIntent, 200)
                    val binding = translateFragment.binding
                    binding.micIcon.setImageResource(R.drawable.mic_unclick)
                } catch (e: ActivityNotFoundException) {
                    val requireContext = translateFragment.requireContext()
                    Toast.makeText(requireContext, "There was some problem, please try again later", Toast.LENGTH_SHORT).show()
                }
            }
            7 -> {
                val datePicker = target as MaterialDatePicker<*>
                val selector = datePicker.getDateSelector()
                // The confirm button tracks whether the current selection is complete before the
                // input mode switches.
                datePicker.confirmButton.setEnabled(selector.isSelectionComplete())
                datePicker.headerToggleButton.toggle()
                // Mode 1 becomes 0, and any other value becomes 1.
                datePicker.pickerInputMode = if (datePicker.inputMode == 1) {
                    0
                } else {
                    1
                }
                datePicker.updateToggleContentDescription(datePicker.headerToggleButton)
                // The picker fragment is rebuilt for the new mode after the toggle's description
                // is updated.
                datePicker.startPickerFragment()
            }
            else -> {
                (target as ActionHandler).perform()
            }
        }
    }
}
