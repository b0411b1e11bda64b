/*
 * Dispatches one click to an action chosen by the constructor's type code, casting target to the
 * class that code expects; a mismatched pair throws ClassCastException only when the click
 * happens. Codes 0 to 7 each serve one screen, sheet or dialog, and every other value falls
 * through to the read-aloud action on a TranslateFragment. Most branches log an analytics event,
 * update prefs or send a local broadcast before they finish or dismiss their target. Receivers and
 * the next screen see the state left by these steps, so the order within a branch matters.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ads.InterstitialAdManager
import app.background.FontsBottomSheet
import app.callbacks.ResultCallback
import app.media.ExifUtils
import app.prefs.AppPrefs
import app.ui.translate.TranslateFragment
import translate.InputTtsInitListener
import app.support.AnalyticsLogger

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TranslatorActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper

/**
 * Click listener shared by several screens: [type] selects the action and
 * [target] is the screen, sheet or dialog the action works on.
 */
class ClickListenerQ(val type: Int, val target: Any) : View.OnClickListener {

   override fun onClick(view: View) {
      when (type) {
         // Code 0 hands the whole action to MainActivity's static openTranslator and passes the
         // clicked view along.
         0 -> MainActivity.openTranslator(target as MainActivity, view)
         1 -> {
            val cc = target as CustomizeClass
            // The counter bump and finish happen only while the view pager shows its first page;
            // on any other page this click does nothing.
            if (cc.binding.viewPager.currentItem == 0) {
               cc.prefs!!.userActionCounter = cc.prefs!!.userActionCounter + 1
               cc.finish()
            }
         }
         2 -> {
            val activity = target as SusscefullActivity
            // The counter grows before the ad flag is read, so it counts the tap whether or not an
            // ad is shown.
            activity.prefs!!.userActionCounter++
            AnalyticsLogger.logEvent(activity, "susscefull_screen_ok_btn")
            // The flag comes from the shared AppPrefs.prefs store, not from activity.prefs;
            // activity.prefs only gates whether the read happens, and a missing key reads as true.
            val showInterstitial: Boolean? = if (activity.prefs != null) {
               ExifUtils.getBooleanPref(AppPrefs.prefs, "sucssfull_ok_btn", true)
            } else {
               null
            }

            if (showInterstitial!!) {
               // With the flag on, this branch neither broadcasts nor finishes; ResultCallback
               // with code 3 gets the activity and handles what follows the ad.
               InterstitialAdManager.getInstance().showAd(activity, ResultCallback(3, activity))
            } else {
               // TestKbScreen is broadcast before the typing test screen starts, and launchSource
               // is passed on as the fromForView extra.
               LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("TestKbScreen"))
               val intent = Intent(activity, TypingTestKeyboardActivity::class.java)
               intent.putExtra("fromForView", activity.launchSource)
               activity.startActivity(intent)
               activity.finish()
            }
         }
         3 -> {
            val activity = target as TranslatorActivity
            AnalyticsLogger.logEvent(activity, "home_screen_home_btn")
            activity.finish()
         }
         4 -> {
            val activity = target as TypingTestKeyboardActivity
            AnalyticsLogger.logEvent(activity, "text_keyboard_copy_text_btn")
            // MainActivity's static runningActivity flag is set before the input text is copied.
            MainActivity.runningActivity = true
            activity.textCopy(activity.binding.inputText)
         }
         5 -> {
            val copper = target as ImageCopper
            AnalyticsLogger.logEvent(copper, "cropper_screen_bottom_sheet_delete_btn")
            val imageFile = copper.imageFile
            // Each file is deleted only if it exists; a null imageFile is skipped, while cropFile
            // is asserted non-null and throws if it is missing.
            if (imageFile != null && imageFile.exists()) {
               copper.imageFile?.delete()
            }

            val cropFile = copper.cropFile!!
            if (cropFile.exists()) {
               copper.cropFile?.delete()
            }

            // Theme category and selected theme id are both reset to 1 before the refresh
            // broadcast, so any receiver reading them gets the reset values.
            copper.prefs!!.themeCategory = 1
            copper.prefs?.selectedThemeId = 1

            LocalBroadcastManager.getInstance(copper).sendBroadcast(Intent("refresh"))
            // The dialog is dismissed first, then the activity is finished.
            copper.dialog?.dismiss()

            copper.finish()
         }
         6 -> {
            val sheet = target as FontsBottomSheet
            // Codes 6 and 7 only dismiss their target and log nothing.
            sheet.dismiss()
         }
         7 -> {
            val dialog = target as AlertDialog
            dialog.dismiss()
         }
         else -> {
            val fragment = target as TranslateFragment
            // Empty input shows a short No Text toast, where duration 0 is LENGTH_SHORT. The
            // speaker icon and any existing engine are left untouched.
            if (fragment.binding.inputText.length() == 0) {
               Toast.makeText(fragment.requireContext(), "No Text", 0).show()
            } else {
               fragment.binding.inputSpeakButton.setImageResource(R.drawable.speaker_click)
               // The previous engine's speech is stopped and the engine shut down before a new
               // TextToSpeech replaces it. The new engine's init result goes to InputTtsInitListener.
               fragment.textToSpeech?.stop()
               fragment.textToSpeech?.shutdown()

               fragment.textToSpeech = TextToSpeech(fragment.requireContext(), InputTtsInitListener(fragment))
            }
         }
      }
   }
}
