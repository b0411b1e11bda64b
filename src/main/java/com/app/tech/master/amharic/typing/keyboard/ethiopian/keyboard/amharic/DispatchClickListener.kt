/*
 * Holds a click listener that picks a behaviour from an integer code and casts its payload to the
 * matching screen. The codes cover the language screen, the no-internet screen's Wi-Fi button, the
 * typing test keyboard, app settings for the image cropper, applying a theme from a bottom sheet,
 * and the home screen's language dialog. Applying a theme writes the chosen category and id into
 * AppPrefs and broadcasts "refresh" locally. It then either shows an interstitial ad or opens the
 * success screen directly. The language dialog passes one shared mutable selection to its radio
 * listeners and to its done listener, and the done listener reads the last choice.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import ads.BannerAdManager
import ads.InterstitialAdManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.RadioButton
import android.widget.TextView
import app.background.ThemeBottomSheetDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.ActionCallback
import app.callbacks.TaskRunnable2
import app.camera.callbacks.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.HomeFragment
import app.home.LanguageClickListener
import app.media.ExifUtils
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import kotlin.jvm.internal.Ref

/**
 * action selects the branch; payload is cast to the type that branch needs, and a mismatch throws
 * ClassCastException.
 */
class DispatchClickListener(
    val action: Int,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> LanguageScreen.handleClick(payload as LanguageScreen,v)
            1 -> {
                val internet = payload as NoInternet
                try {
                    // With the network up, the no-internet screen just closes. Otherwise, API 28
                    // and later open the Wi-Fi settings screen, and older versions switch Wi-Fi on
                    // through WifiManager; any exception is swallowed.
                    if (BannerAdManager.isNetworkAvailable(internet)) {
                        internet.finish()
                    } else if (Build.VERSION.SDK_INT >= 28) {
                        internet.startActivity(Intent("android.settings.WIFI_SETTINGS"))
                    } else {
                        val systemService = internet.applicationContext.getSystemService("wifi")
                        (systemService as WifiManager).setWifiEnabled(true)
                    }
                } catch (e: Exception) {
                    // Failing to open or enable Wi-Fi is ignored
                }
            }
            2 -> {
               // The running flag is set before the keyboard is raised for the typing test input
               // field.
               MainActivity.runningActivity = true
               (payload as TypingTestKeyboardActivity).keyboardUp(payload.binding.inputText)
            }
            3 -> {
                val context: Context = payload as ImageCopper
                val intent = Intent()
                // Opens the system details page for this app's own package, where the user can
                // change permissions.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", context.getPackageName(), null))
                context.startActivity(intent)
            }
            4 -> {
                val p = payload as ThemeBottomSheetDialog
                // previewReady is cleared before any work, so further clicks return at once until
                // something sets it true again. awaitThemeReady runs in a new Default-dispatcher
                // scope that no lifecycle cancels.
                if (!p.previewReady) return

                p.previewReady = false
                val scope = CoroutineScope(Dispatchers.Default)
                scope.launch { p.awaitThemeReady() }
                Log.d("tracingClick", "onCreateView: workking")

                if (p.preferences != null) {
                    val category = p.themeType
                    val themeId = p.themeId
                    AppPrefs.selectKeyType =category
                    // The cached custom background and the custom-key flag are cleared before the
                    // "refresh" broadcast, so receivers read the new selection.
                    TechAmharicKeyboardService.customKeyboardBg=null
                    if (p.preferences != null) {
                        AppPrefs.customKeyKb= false
                    }
                    val refreshIntent = Intent("refresh")
                    LocalBroadcastManager.getInstance(p.requireContext()).sendBroadcast(refreshIntent)
                    AlphaAnimation(1f, 0.6f)
                    // The clicked view is disabled, and TaskRunnable2 with code 5 is posted to it
                    // one second later, which blocks double taps in the meantime.
                    v.isEnabled = false
                   v.postDelayed(
                        TaskRunnable2(5, v), 1000)
                    AppPrefs.autoTheme=false
                    // selectedThemeId and unselectedThemeId both get the same id;
                    // selectedBgPosition is set to -1 only when the AppPrefs instance exists.
                    AppPrefs.themeCategory =category
                    AppPrefs.selectedThemeId = themeId
                    AppPrefs.unselectedThemeId =themeId
                    AppPrefs.keyboardOpacity = 100
                    AppPrefs.onlyWallpaper= false
                    if (AppPrefs.instance != null) {
                        AppPrefs.selectedBgPosition = -1
                    }
                    // applyAds is null only when preferences is null, which the enclosing check
                    // rules out, so the !! below does not throw here; a missing key defaults to
                    // showing the ad.
                    val applyAds = if (p.preferences != null)
                        ExifUtils.getBooleanPref(AppPrefs.prefs,"themeApplyads", true)
                    else null

                    // With ads on, the flow continues in ActionCallback with code 5. Without them,
                    // it opens SusscefullActivity with the category as pos and the id as
                    // themePosition, then dismisses the sheet.
                    if (applyAds!!) {
                        InterstitialAdManager.getInstance()
                            .showAd(p.requireContext(), ActionCallback( 5, p))
                    } else {
                        p.startActivity(
                            Intent(p.requireContext(), SusscefullActivity::class.java)
                                .putExtra("pos", category)
                                .putExtra("themePosition", themeId)
                        )
                        p.dismiss()
                    }
                }
            }
            else -> {
                val fragment = payload as HomeFragment
                // The flag is cleared at once, so repeat taps open no second dialog until it is
                // set true again.
                if (fragment.isLanguageClickable) {
                    fragment.isLanguageClickable = false
                    InterstitialAdManager.isAdShowing = false
                    val context = fragment.requireContext()
                    // AppPrefs is created on demand, reading the SharedPreferences file named
                    // after the package in mode 0 (private).
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs(context)
                        AppPrefs.prefs = context.getSharedPreferences(context.getPackageName(), 0)
                    }
                    val language = AppPrefs.language
                    val builder = AlertDialog.Builder(fragment.requireContext(), R.style.RoundedCornersDialog)
                    val layoutInflater: LayoutInflater = fragment.layoutInflater
                    val dialogView = layoutInflater.inflate(R.layout.language_layout, null)
                    builder.setView(dialogView)
                    val dialog = builder.create()
                    dialog.show()
                    // A single mutable holder is shared by both radio listeners and the done
                    // listener. It starts as the current language, and the done listener sees the
                    // last radio choice.
                    val selection = Ref.ObjectRef<String>()
                    selection.element = language
                    val doneButton: View = dialogView.findViewById<TextView>(R.id.applayBtn)
                    val cancelButton: View = dialogView.findViewById<TextView>(R.id.cancelBtn)
                    val englishButton = dialogView.findViewById<RadioButton>(R.id.englichRadio)
                    val amharicButton = dialogView.findViewById<RadioButton>(R.id.emharicRadio)
                    // Only "am" preselects Amharic; any other value, including null, preselects
                    // English.
                    if (language == "am") {
                        amharicButton.isChecked = true
                        englishButton.isChecked = false
                    } else {
                        amharicButton.isChecked = false
                        englishButton.isChecked = true
                    }
                    englishButton.setOnClickListener(ClickHandler(amharicButton, englishButton, selection))
                    amharicButton.setOnClickListener(LanguageRadioListener(amharicButton, englishButton, selection))
                    doneButton.setOnClickListener(LanguageClickListener(selection, dialog, fragment))
                    cancelButton.setOnClickListener(ClickListenerR(dialog, 9))
                }
            }
        }
    }
}
