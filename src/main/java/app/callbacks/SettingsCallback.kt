/*
 * Serves three callbacks, each casting owner to a different type. Camera characteristics are read
 * through a CharacteristicsReader. A closed ad opens the success screen for the theme selected in
 * a ThemeSheet. A finished support task shows a TranslateFragment's loading view.
 */
package app.callbacks

import ads.InterstitialAdManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.view.View
import app.background.ThemeSheet
import app.prefs.AppPrefs
import app.support.SupportCallback
import app.ui.translate.TranslateFragment
import camerainfo.CameraInfoCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import compat.CharacteristicsReader

class SettingsCallback(private val owner: Any) : CameraInfoCallback, InterstitialAdManager.OnAdCloseListener, SupportCallback {

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (owner as CharacteristicsReader).read(key)
    }

    override fun onAdFinished(success: Boolean) {
        val themeSheet: ThemeSheet = owner as ThemeSheet
        var adCounter: Int
        // Only a successful ad resets the counter to 0, and checkNotNull throws if getSettings()
        // is null; the success screen opens either way.
        if (success) {
            checkNotNull(themeSheet.getSettings())
            adCounter = 0
            AppPrefs.setAdCounter(adCounter)
        }
        // requireContext throws once the sheet is detached, so the activity is launched before
        // close().
        themeSheet.startActivity(
            Intent(
                themeSheet.requireContext(),
                SusscefullActivity::class.java
            ).putExtra("pos", 1).putExtra("themePosition", themeSheet.selectedIndex)
        )
        themeSheet.close()
    }

    override fun onFinished() {
        (owner as TranslateFragment).binding.loadingView.visibility = View.VISIBLE
    }
}
