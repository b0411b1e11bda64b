/*
 * Runs after an interstitial attempt ends and applies the bottom sheet's selected custom
 * background when the fragment has a theme store and the network is available. It writes the
 * selection and key style into AppPrefs from the AppCache key height or width. Then it broadcasts
 * refresh intents, snapshots the keyboard preview into AppCache, opens the success screen and
 * dismisses the sheet. Without network it opens the NoInternet screen instead.
 */
package app.background

import ads.BannerAdManager
import ads.InterstitialAdManager
import android.content.Intent
import android.widget.LinearLayout
import app.prefs.AppPrefs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import binding.IntPreferenceWriter
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService

class WallpaperResultListener(val fragment: ApplyBackgroundBottomsheetFragment) : InterstitialAdManager.OnAdCloseListener {
    /**
     * The success flag is ignored, so a failed or skipped ad still applies the background.
     */
    override fun onAdFinished(success: Boolean) {

        if (fragment.themeStore != null) {
            if (BannerAdManager.isNetworkAvailable(fragment.requireActivity())) {

                if (fragment.themeStore != null) IntPreferenceWriter.putInt(
                    AppPrefs.prefs,
                    "wallpaperselectedcustom",
                    ApplyBackgroundBottomsheetFragment.selectedIndex
                )
                AppPrefs.setSelectKeyType(AppPrefs.getThemeCategory())

                TechAmharicKeyboardService.customKeyboardBg = null
                if (fragment.themeStore != null) AppPrefs.setPhotoThemeEnabled(false)
                if (fragment.themeStore != null) AppPrefs.setCustomThemeEnabled(true)
                // A zero key height sets a 5f corner radius here. A nonzero height lets the when
                // block below choose the radius instead.
                if (AppCache.keyHeight == 0 && fragment.themeStore != null) AppPrefs.setKeyCornerRadius((5f))

                // keyHeight wins over keyWidth: when both are nonzero, only this branch runs and
                // the theme type becomes 1. Example: keyHeight 3 stores shape 3 and radius 20f. A
                // value above 5 stores the shape but leaves the radius as it was.
                if (AppCache.keyHeight != 0) {
                    AppPrefs.setKeyShape(AppCache.keyHeight)
                    AppPrefs.setThemeType(1)

                    when (AppCache.keyHeight) {
                        0 -> if (fragment.themeStore != null) AppPrefs.setKeyCornerRadius((5f))
                        1 -> if (fragment.themeStore != null) AppPrefs.setKeyCornerRadius((40f))
                        2 -> if (fragment.themeStore != null) AppPrefs.setKeyCornerRadius((30f))
                        3 -> if (fragment.themeStore != null) AppPrefs.setKeyCornerRadius((20f))
                        4 -> if (fragment.themeStore != null) AppPrefs.setKeyCornerRadius((10f))
                        5 -> if (fragment.themeStore != null) AppPrefs.setKeyCornerRadius((80f))
                    }
                } else if (AppCache.keyWidth != 0) {
                    AppPrefs.setKeyWidth(AppCache.keyWidth)
                    AppPrefs.setThemeType(7)
                    if (fragment.themeStore != null) AppPrefs.setKeyColor(fragment.keyColor)
                    if (fragment.themeStore != null) AppPrefs.setSelectedKeyWidth(AppCache.keyWidth)
                } else if (AppCache.keyHeight == 0) {
                    AppPrefs.setThemeType(1)
                }

                if (AppPrefs.instance != null) AppPrefs.setSelectedWallpaper(ApplyBackgroundBottomsheetFragment.selectedIndex)

                // Local broadcasts reach only receivers registered with this app's
                // LocalBroadcastManager for these action strings.
                LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(Intent("refreshKeys"))
                LocalBroadcastManager.getInstance(fragment.requireActivity())
                    .sendBroadcast(Intent("refreshBackgrounds"))
                LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(Intent("refreshTheme"))

                val keyboardLayout: LinearLayout = fragment.binding!!.keyboardcustom.keyboardParentLayout

                // The preview is rendered before dismissSheet because it reads the sheet's
                // binding, which binding!! requires to still exist.
                AppCache.backgroundBitmap = ApplyBackgroundBottomsheetFragment.renderToBitmap(keyboardLayout)

                val intent = Intent(fragment.requireActivity(), SusscefullActivity::class.java)
                intent.putExtra("from", "custom")
                intent.putExtra("fromForView", 1)
                fragment.startActivity(intent)
                fragment.dismissSheet()
            } else {
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        NoInternet::class.java
                    )
                )
            }
        }

    }


}
