/*
 * Routes clicks by an integer action to navigation, dialog and theme-apply logic, casting the
 * target to the type each branch expects. The two largest branches apply a theme, one from a
 * preview sheet and one from the customize fragment. Each can first hand off to an interstitial
 * ad, then requires network, writes key type, theme category and related values to AppPrefs, and
 * opens SusscefullActivity. The sheet branch also sends refresh broadcasts and passes a preview
 * URL. The fragment branch stores a snapshot of the keyboard layout in AppCache. Exit and ad flags
 * are set as static fields on the ad managers before the exit dialog logic runs.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.Intent
import android.view.View
import app.background.ThemePreviewBottomSheet
import app.callbacks.ResultCallback
import app.callbacks.TokenCallback
import app.dialogs.DialogHelper
import app.home.ThemeCustomizeFragment
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.image.theme.ThemeImageFragment
import app.background.ExitDialogFragment
import ads.AppOpenAdManager
import ads.BannerAdManager
import ads.InterstitialAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Actions 0–6 have explicit branches; any other value uses the last one, which requires a
 * ThemeCustomizeFragment target.
 */
class ThemeClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> MainActivity.closeDrawerAndOpenMoreApps(target as MainActivity, v)

            // Delegates to FontClass's own continue handler.
            1 -> FontClass.onContinueClicked(target as FontClass, v)

            2 -> {
                val activity = target as SusscefullActivity
                AnalyticsLogger.logEvent(activity, "custom_keyboard_custom_theme_btn")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("CustomOrThemeScreen"))
                val intent = Intent(activity, CustomizeClass::class.java)
                intent.putExtra("tabNo", 0)
                activity.startActivity(intent)
                // The success screen is finished so back from customization does not return to it.
                activity.finish()
            }

            3 -> {
                val activity = target as TypingTestKeyboardActivity
                if (!activity.isResumed) return
                activity.isResumed = false
                DialogHelper.hideKeyboard(activity, activity.binding.inputText)
                AnalyticsLogger.logEvent(activity, "text_keyboard_gradients_btn")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("CustomOrThemeScreen"))
                val intent = Intent(activity, ThemeScreen::class.java)
                // ThemeScreen opens on tab 1, and the typing test activity is finished, unlike the
                // other typing-test branches.
                intent.putExtra("tabNo", 1)
                activity.startActivity(intent)
                activity.finish()
            }

            4 -> {
                val fragment = target as ThemeImageFragment
                val dialog = fragment.dialog
                // dialog is null when the fragment is not showing as a dialog, and then nothing
                // happens.
                if (dialog != null) dialog.dismiss()
            }

            5 -> {
                val fragment = target as ExitDialogFragment
                // Both ad flags are set before the activity and attachment check, so they stay
                // changed even when the click returns early.
                InterstitialAdManager.adsEnabled = false
                AppOpenAdManager.appOpenShowing = true
                val activity = fragment.getActivity()
                if (activity == null || !fragment.isAdded) return
                // The interstitial is shown only when settings exist and
                // "show_exit_btn_intrestital" (default true) is set; otherwise the fragment shows
                // its own dialog directly.
                if (fragment.getSettings() != null &&
                    AppPrefs.prefs!!.getBoolean("show_exit_btn_intrestital", true)
                ) {
                    val interstitial = InterstitialAdManager.getInstance()
                    interstitial.showAd(activity, TokenCallback(3, fragment))
                } else {
                    fragment.showInterstitialDialog()
                }
            }

            6 -> {
                val sheet = target as ThemePreviewBottomSheet
                // previewReady is a one-shot guard; awaitPreviewReady runs in a coroutine on the
                // main dispatcher, so the code below runs without waiting for it.
                if (!sheet.previewReady) return
                sheet.previewReady = false
                CoroutineScope(Dispatchers.Main)
                    .launch { sheet.awaitPreviewReady() }
                try {
                    // Selecting the theme already applied (same position, category 5) shows a
                    // prompt and closes the sheet instead of reapplying it; any exception here,
                    // such as a null AppPrefs instance, is swallowed and the apply path continues.
                    if (AppPrefs.instance!!.themePosition == sheet.selectedIndex &&
                        AppPrefs.instance!!.themeCategory == 5
                    ) {
                        DialogHelper.showPromptDialog(sheet.requireActivity())
                        sheet.dismiss()
                        return
                    }
                } catch (ignored: Exception) {}

                // When this flag is set, adCounter becomes 100 and the interstitial with
                // ResultCallback(4, sheet) takes over; the apply steps below do not run on this
                // click.
                if (sheet.preferences!!.isNewCustomThemeInterstitialAds) {
                    sheet.preferences!!.adCounter = 100
                    InterstitialAdManager.getInstance()
                        .showAd(sheet.requireActivity(), ResultCallback(4, sheet))
                    return
                }

                if (sheet.preferences == null) return

                // Without a connection the NoInternet screen opens, and no preference is changed.
                if (!sheet.isNetworkConnected()) {
                    sheet.startActivity(Intent(sheet.requireActivity(), NoInternet::class.java))
                    return
                }

                AppPrefs.instance!!.selectKeyType = 5
                TechAmharicKeyboardService.customKeyboardBg = null
                if (AppPrefs.instance != null) AppPrefs.instance!!.customKeyKb = false
                AppPrefs.instance!!.themeCategory = 5
                checkNotNull(AppPrefs.instance)
                val selectedIndex = sheet.selectedIndex!!
                // commit writes synchronously, so "themeposition" is stored before the refresh
                // broadcasts are queued.
                AppPrefs.prefs!!.edit().putInt("themeposition", selectedIndex).commit()
                sheet.dismiss()
                // binding is cleared after dismiss; the later calls use only requireActivity and
                // the themes list.
                sheet.binding = null
                if (AppPrefs.instance != null) AppPrefs.instance!!.selectedBgPosition = -1
                // Three separate broadcasts let the keys, theme and background receivers each
                // refresh.
                LocalBroadcastManager.getInstance(sheet.requireActivity())
                    .sendBroadcast(Intent("refreshKeys"))
                LocalBroadcastManager.getInstance(sheet.requireActivity())
                    .sendBroadcast(Intent("refreshTheme"))
                LocalBroadcastManager.getInstance(sheet.requireActivity())
                    .sendBroadcast(Intent("refreshBackgrounds"))

                val intent = Intent(sheet.requireActivity(), SusscefullActivity::class.java)
                intent.putExtra("from", "themess")
                intent.putExtra("fromForView", 1)
                // The URL is plain concatenation with no separators added: a base "b/", folder
                // "t/" and preview "p.png" give "b/t/p.png".
                intent.putExtra(
                    "url",
                    AppPrefs.instance!!.baseUrl +
                        AppPrefs.instance!!.themesFolderName +
                        sheet.themes!![sheet.selectedIndex!!].theme_preview
                )
                sheet.startActivity(intent)
            }

            else -> {
                val fragment = target as ThemeCustomizeFragment
                // As with the sheet, a set flag sends the click to the interstitial with
                // ResultCallback(5, fragment) and skips the apply steps.
                if (fragment.prefs!!.isNewCustomThemeInterstitialAds) {
                    fragment.prefs!!.adCounter = 100
                    InterstitialAdManager.getInstance()
                        .showAd(fragment.requireActivity(), ResultCallback(5, fragment))
                    return
                }

                if (fragment.prefs == null) return

                if (!BannerAdManager.isNetworkAvailable(fragment.requireActivity())) {
                    fragment.startActivity(Intent(fragment.requireActivity(), NoInternet::class.java))
                    return
                }

                // selectKeyType takes the category before the branches below can overwrite it.
                AppPrefs.instance!!.selectKeyType = AppPrefs.instance!!.themeCategory
                TechAmharicKeyboardService.customKeyboardBg = null
                if (AppPrefs.instance != null) AppPrefs.instance!!.customKeyKb = false

                if (fragment.prefs != null) fragment.prefs!!.customKeyboard = true

                // Key height 0 means the default key rounding of 5.
                if (AppCache.keyHeight == 0 && fragment.prefs != null) {
                    fragment.prefs!!.keyboardButtonRound = 5.0f
                }

                // A nonzero keyHeight takes priority over keyWidth. For example, keyHeight 3
                // stores simpleKeySelectedPos 3, category 1 and rounding 20. Values outside 1–5
                // leave the rounding unchanged.
                if (AppCache.keyHeight != 0) {
                    AppPrefs.instance!!.simpleKeySelectedPos = AppCache.keyHeight
                    AppPrefs.instance!!.themeCategory = 1
                    when (AppCache.keyHeight) {
                        0 -> if (fragment.prefs != null) fragment.prefs!!.keyboardButtonRound = 5.0f
                        1 -> if (fragment.prefs != null) fragment.prefs!!.keyboardButtonRound = 40.0f
                        2 -> if (fragment.prefs != null) fragment.prefs!!.keyboardButtonRound = 30.0f
                        3 -> if (fragment.prefs != null) fragment.prefs!!.keyboardButtonRound = 20.0f
                        4 -> if (fragment.prefs != null) fragment.prefs!!.keyboardButtonRound = 10.0f
                        5 -> if (fragment.prefs != null) fragment.prefs!!.keyboardButtonRound = 80.0f
                    }
                } else if (AppCache.keyWidth != 0) {
                    AppPrefs.instance!!.customKeySelectedPos = AppCache.keyWidth
                    AppPrefs.instance!!.themeCategory = 7
                    if (fragment.prefs != null) {
                        fragment.prefs!!.keySelectedCustomKey = AppCache.keyWidth
                    }
                } else if (AppCache.keyHeight == 0) {
                    AppPrefs.instance!!.themeCategory = 1
                }

                val keysLayout = fragment.binding!!.keyboardcustom.keyboardParentLayout
                // The layout is captured into AppCache while its views still exist, before the
                // activity is finished below.
                AppCache.backgroundBitmap =
                    ThemeCustomizeFragment.captureLayout(keysLayout)

                val intent = Intent(fragment.requireActivity(), SusscefullActivity::class.java)
                intent.putExtra("from", "custom")
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            }
        }
    }
}
