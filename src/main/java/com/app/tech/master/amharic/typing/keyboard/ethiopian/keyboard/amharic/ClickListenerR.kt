/*
 * Handles clicks for codes 0 to 9 plus a default, each casting target to the screen, fragment or
 * dialog that code expects. Codes 0 to 5 serve the same classes as ClickListenerQ's codes 0 to 5
 * but run different actions. Code 6 applies a custom keyboard theme, code 7 applies a font, and
 * the default reads the translation output aloud. Theme and font applies share one pattern: when a
 * pref turns on an interstitial, the counter is set to 100 and an ad callback takes over.
 * Otherwise the code writes prefs, sends local broadcasts and starts the next screen itself.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ads.BannerAdManager
import ads.InterstitialAdManager

import app.background.ApplyBackgroundBottomsheetFragment
import app.background.FontApplyCallback
import app.background.FontsBottomSheet
import app.callbacks.DispatchingCallback
import app.home.KeysFragment
import app.prefs.AppPrefs
import app.ui.translate.TranslateFragment
import translate.OutputTtsInitListener
import app.support.AnalyticsLogger
import app.support.AppCache

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TranslatorActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService

/**
 * Click listener shared by several screens: [type] selects the action and
 * [target] is the screen, fragment or dialog the action works on.
 */
class ClickListenerR(val target: View.OnCreateContextMenuListener, val type: Int) : View.OnClickListener {

   override fun onClick(view: View) {
      when (type) {
         // Code 0 hands the whole action to MainActivity's static applyColorTheme.
         0 -> MainActivity.applyColorTheme(target as MainActivity, view)
         1 -> {
            val cc = target as CustomizeClass
            AnalyticsLogger.logEvent(cc, "customize_theme_btn")
            cc.prefs!!.userActionCounter++
            cc.binding.themeTab.setBackgroundResource(R.drawable.customzie_btn_bg)
            cc.binding.themeTabText.setTextColor(cc.resources.getColor(R.color.black))
            cc.binding.secondTabText.setTextColor(cc.resources.getColor(R.color.greycolor3))
            cc.binding.secondTab.setBackgroundColor(ContextCompat.getColor(cc, android.R.color.transparent))
            cc.binding.thirdTabText.setTextColor(cc.resources.getColor(R.color.greycolor3))
            cc.binding.thirdTab.setBackgroundColor(ContextCompat.getColor(cc, android.R.color.transparent))
            cc.binding.actionButton.visibility = 4
            cc.binding.viewPager.currentItem = 0
         }
         2 -> {
            val activity = target as SusscefullActivity
            AnalyticsLogger.logEvent(activity, "custom_keyboard_back_btn")
            activity.finish()
         }
         3 -> {
            val activity = target as TranslatorActivity
            AnalyticsLogger.logEvent(activity, "home_screen_language_btn")
            // InterstitialAdManager's static boxedTrue is cleared before LanguageScreen starts;
            // this one tap logs two separate events.
            InterstitialAdManager.boxedTrue = false
            AnalyticsLogger.logEvent(activity, "language_dialog_main_clicked")
            activity.startActivity(Intent(activity, LanguageScreen::class.java))
         }
         4 -> {
            val activity = target as TypingTestKeyboardActivity
            AnalyticsLogger.logEvent(activity, "text_keyboard_clear_text_btn")
            MainActivity.runningActivity = true
            // The editable text is cleared in place, so the same Editable object stays attached to
            // the field.
            activity.binding.inputText.text.clear()
         }
         5 -> {
            val copper = target as ImageCopper
            AnalyticsLogger.logEvent(copper, "cropper_screen_bottom_sheet_edit_btn")
            // Nothing happens without a source image. Otherwise the old crop file is deleted, the
            // crop container is shown (0, VISIBLE) and the result container hidden (8, GONE). The
            // source image is then reloaded into the crop view from a file URI.
            if (copper.imageFile != null) {
               val cropFile = copper.cropFile!!
               if (cropFile.exists()) {
                  copper.cropFile?.delete()
               }

               copper.binding!!.cropContainer.visibility = 0
               copper.binding!!.resultContainer.visibility = 8
               val uri = Uri.fromFile(copper.imageFile)
               copper.binding!!.cropImageView.setImageUriAsync(uri)
               copper.dialog?.dismiss()
            }
         }
         6 -> {
            val fragment = target as ApplyBackgroundBottomsheetFragment
            // With this pref on, the counter is set to 100 and DispatchingCallback with code 6
            // takes the fragment; none of the apply steps below run on this path.
            if (fragment.prefs!!.isNewCustomThemeInterstitialAds) {
               fragment.prefs!!.userActionCounter = 100
               InterstitialAdManager.getInstance()
                  .showAd(fragment.requireActivity(), DispatchingCallback(6, fragment))
            } else if (fragment.prefs != null) {
               // Applying needs a network connection; without one, only the NoInternet screen
               // opens and no pref is changed.
               if (BannerAdManager.isNetworkAvailable(fragment.requireActivity())) {
                  // selectKeyType copies themeCategory before the code below rewrites it, so it
                  // keeps the category that was current before this tap.
                  AppPrefs.instance!!.selectKeyType = AppPrefs.instance!!.themeCategory
                  TechAmharicKeyboardService.customKeyboardBg = null
                  AppPrefs.instance?.customKeyKb = false

                  fragment.prefs?.customKeyboard = true

                  // A zero keyHeight sets a corner radius of 5 here, since the branch below runs
                  // only for nonzero keyHeight.
                  if (AppCache.keyHeight == 0) {
                     fragment.prefs?.keyboardButtonRound = 5.0F
                  }

                  // A nonzero keyHeight takes priority over keyWidth. Example: keyHeight 2 sets
                  // simpleKeySelectedPos to 2, themeCategory to 1 and radius to 30. With keyHeight
                  // 0 and keyWidth 3, customKeySelectedPos and keySelectedCustomKey become 3,
                  // themeCategory becomes 7 and the radius stays 5. When both are 0, themeCategory
                  // becomes 1.
                  if (AppCache.keyHeight != 0) {
                     AppPrefs.instance!!.simpleKeySelectedPos = AppCache.keyHeight
                     AppPrefs.instance!!.themeCategory = 1
                     when (AppCache.keyHeight) {
                        0 -> fragment.prefs?.keyboardButtonRound = 5.0F
                        1 -> fragment.prefs?.keyboardButtonRound = 40.0F
                        2 -> fragment.prefs?.keyboardButtonRound = 30.0F
                        3 -> fragment.prefs?.keyboardButtonRound = 20.0F
                        4 -> fragment.prefs?.keyboardButtonRound = 10.0F
                        5 -> fragment.prefs?.keyboardButtonRound = 80.0F
                     }
                  } else if (AppCache.keyWidth != 0) {
                     AppPrefs.instance!!.customKeySelectedPos = AppCache.keyWidth
                     AppPrefs.instance!!.themeCategory = 7
                     fragment.prefs?.keySelectedCustomKey = AppCache.keyWidth
                  } else if (AppCache.keyHeight == 0) {
                     AppPrefs.instance!!.themeCategory = 1
                  }

                  // The chosen background position comes from the fragment class's static
                  // selectedIndex, not from the instance.
                  AppPrefs.instance?.selectedBgPosition = ApplyBackgroundBottomsheetFragment.selectedIndex

                  // Keys, backgrounds and theme refresh broadcasts all go out before the preview
                  // is captured.
                  LocalBroadcastManager.getInstance(fragment.requireActivity())
                     .sendBroadcast(Intent("refreshKeys"))
                  LocalBroadcastManager.getInstance(fragment.requireActivity())
                     .sendBroadcast(Intent("refreshBackgrounds"))
                  LocalBroadcastManager.getInstance(fragment.requireActivity())
                     .sendBroadcast(Intent("refreshTheme"))
                  val layout = fragment.binding!!.keyboardcustom.keyboardParentLayout
                  // The preview layout is rendered to a bitmap kept in AppCache.backgroundBitmap
                  // before the success screen starts with from set to custom and fromForView 1.
                  // The hosting activity is then finished.
                  AppCache.backgroundBitmap = ApplyBackgroundBottomsheetFragment.renderToBitmap(layout)
                  val intent = Intent(fragment.requireActivity(), SusscefullActivity::class.java)
                  intent.putExtra("from", "custom")
                  intent.putExtra("fromForView", 1)
                  fragment.startActivity(intent)
                  fragment.requireActivity().finish()
               } else {
                  fragment.startActivity(Intent(fragment.requireActivity(), NoInternet::class.java))
               }
            }
         }
         7 -> {
            val sheet = target as FontsBottomSheet
            // Taps are ignored while delayDone is false. It is cleared here before
            // delayedEnableJob is launched.
            if (sheet.delayDone) {
               sheet.delayDone = false
               // The job runs in a new CoroutineScope on the main dispatcher; launch returns at
               // once, so the rest of this click runs without waiting for it.
               CoroutineScope(Dispatchers.Main).launch { sheet.delayedEnableJob() }
               AnalyticsLogger.logEvent(sheet.requireActivity(), "Fonts_apply_btn")
               val intent = Intent(sheet.requireActivity(), TypingTestKeyboardActivity::class.java)
               // fromForView 2 goes on the intent for both paths; on the ad path FontApplyCallback
               // receives the intent.
               intent.putExtra("fromForView", 2)
               // This only asserts that prefs is non-null, throwing if it is null; the value
               // itself is unused.
               sheet.prefs!!
               val sharedPrefs = AppPrefs.prefs!!
               // A missing fontsbottomsheetinter key reads as true, so the ad path is taken unless
               // false was stored.
               if (sharedPrefs.getBoolean("fontsbottomsheetinter", true)) {
                  sheet.prefs!!.userActionCounter = 100
                  InterstitialAdManager.getInstance()
                     .showAd(sheet.requireActivity(), FontApplyCallback(sheet, intent))
               } else {
                  sheet.prefs!!
                  val fontIndex = sheet.selectedFontIndex!!
                  // commit writes synchronously, so the font index is saved before the refresh
                  // broadcasts go out; a null selectedFontIndex throws here.
                  AppPrefs.prefs!!.edit().putInt("fontsselectedstorage", fontIndex).commit()
                  Toast.makeText(sheet.requireContext(), "Font Applied", 0).show()
                  LocalBroadcastManager.getInstance(sheet.requireActivity())
                     .sendBroadcast(Intent("refreshFontsReceiver"))
                  LocalBroadcastManager.getInstance(sheet.requireActivity())
                     .sendBroadcast(Intent("TestKbScreen"))
                  // The sheet is dismissed first, then the typing screen is started from it.
                  sheet.dismiss()
                  sheet.startActivity(intent)
               }
            }
         }
         8 -> {
            val fragment = target as KeysFragment
            // Code 8 finishes the fragment's hosting activity and logs nothing.
            fragment.requireActivity().finish()
         }
         9 -> {
            val dialog = target as Dialog
            dialog.dismiss()
         }
         else -> {
            // Any type outside 0 to 9 reaches this branch, so target must then be a
            // TranslateFragment.
            val fragment = target as TranslateFragment
            // The output-side counterpart of ClickListenerQ's read-aloud action: it does not check
            // for empty text, and OutputTtsInitListener receives the init result.
            fragment.binding.outputSpeakButton.setImageResource(R.drawable.speaker_click)
            fragment.textToSpeech?.stop()
            fragment.textToSpeech?.shutdown()

            fragment.textToSpeech = TextToSpeech(fragment.requireContext(), OutputTtsInitListener(fragment))
         }
      }
   }
}
