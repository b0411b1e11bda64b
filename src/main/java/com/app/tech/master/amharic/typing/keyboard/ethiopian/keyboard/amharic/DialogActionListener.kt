/*
 * Routes a click to one of several screen actions according to an integer code, casting the stored
 * payload to the screen type that code expects. The payload type must match the code, or the cast
 * throws ClassCastException. The main path is theme creation. If the interstitial flag is set, it
 * hands off to an ad. Otherwise, when settings exist and the network is up, it writes key-shape
 * preferences from AppCache, stores a snapshot of the preview keyboard in AppCache, opens the
 * success screen and closes the host activity. With no network it opens the no-internet screen
 * instead.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.background.ApplyBackgroundBottomsheetFragment
import app.background.ThemePreviewSheet
import app.media.CallbackDispatcher
import app.ui.translate.SwapAnimationListener
import app.ui.translate.TranslateFragment
import app.prefs.AppPrefs
import app.support.AppCache
import ads.BannerAdManager
import ads.InterstitialAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity

/**
 * action picks the branch in onClick; payload is the object that branch casts and acts on.
 */
class DialogActionListener(
    val action: Int,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(targetView: View) {
        // Every code other than 0 to 4 falls through to the translate branch, so payload must then
        // be a TranslateFragment.
        when (action) {
            0 -> MainActivity.handleDrawerMenuClick(payload as MainActivity, targetView)
            1 -> (payload as CustomizeClass).finish()
            2 -> {
                (payload as ApplyBackgroundBottomsheetFragment).dismiss()
            }

            3 -> processThemeCreation(payload as ThemePreviewSheet)
            4 -> {
                (payload as AlertDialog).dismiss()
            }
            else -> translation(payload as TranslateFragment, targetView)
        }
    }

    private fun processThemeCreation(sheet: ThemePreviewSheet) {
        // This branch resets opacity to 100 and passes the sheet to CallbackDispatcher with code
        // 5; it writes no theme preferences here.
        if (AppPrefs.newCustomThemeInterstitialAds) {
            AppPrefs.keyboardOpacity = 100
            InterstitialAdManager.getInstance()
                .showAd(sheet.requireActivity(), CallbackDispatcher( 5,sheet))
        } else if (sheet.settings != null) {
            if (BannerAdManager.isNetworkAvailable(sheet.requireActivity())) {
                if (sheet.settings != null) AppPrefs.customKeyboard = true
                // A key height of 0 gets a rounding of 5f up front, before the category is chosen
                // below.
                if (AppCache.keyHeight == 0 && sheet.settings != null) {
                    AppPrefs.setKeyboardButtonRound(5f)
                }
                when {
                    AppCache.keyHeight != 0 -> {
                        AppPrefs.themeCategory = 1
                        // Heights 1 to 5 map to roundings 40f, 30f, 20f, 10f and 80f; any other
                        // nonzero height sets no rounding.
                        when (AppCache.keyHeight) {
                            0 -> if (sheet.settings != null) {
                                AppPrefs.setKeyboardButtonRound(5f)
                            }

                            1 -> if (sheet.settings != null) {
                                AppPrefs.setKeyboardButtonRound(40f)
                            }

                            2 -> if (sheet.settings != null) {
                                AppPrefs.setKeyboardButtonRound(30f)
                            }

                            3 -> if (sheet.settings != null) {
                                AppPrefs.setKeyboardButtonRound(20f)
                            }

                            4 -> if (sheet.settings != null) {
                                AppPrefs.setKeyboardButtonRound(10f)
                            }

                            5 -> if (sheet.settings != null) {
                                AppPrefs.setKeyboardButtonRound(80f)
                            }
                        }
                    }

                    // This case is reached only when keyHeight is 0; the custom key selection is
                    // stored as the width value with category 7.
                    AppCache.keyWidth != 0 -> {
                        AppPrefs.themeCategory = 7
                        if (sheet.settings != null) {
                            AppPrefs.setKeySelectedCustomKey(AppCache.keyWidth)
                        }
                    }

                    AppCache.keyHeight == 0 -> {
                        AppPrefs.themeCategory = 1
                    }
                }
                // The snapshot is taken while the sheet is still shown, before dismiss below;
                // binding!! throws if the binding is already null.
                val keyboardPlaceholder = sheet.binding!!.keyboardcustom.keyboardParentLayout
                AppCache.backgroundBitmap =
                    ThemePreviewSheet.captureLayoutBitmap(keyboardPlaceholder)
                val intent = Intent(sheet.requireActivity(), SusscefullActivity::class.java).apply {
                    putExtra("from", "custom")
                }
                // The order is dismiss the sheet, start SusscefullActivity with from=custom, then
                // finish the host activity, so back does not return to the editor.
                sheet.dismiss()
                sheet.startActivity(intent)
                sheet.requireActivity().finish()
            } else {
                val intent = Intent(sheet.requireActivity(), NoInternet::class.java)
                sheet.startActivity(intent)
            }
        }
    }

    private fun translation(fragment: TranslateFragment, v: View) {
        // The listener is attached before the animation starts so that it receives the callbacks
        // of this run.
        fragment.swapAnimation.setAnimationListener(SwapAnimationListener(fragment))
        fragment.binding.swapIcon.startAnimation(fragment.swapAnimation)
    }

}
