/*
 * One callback object serves two interfaces, and source and target are cast to different types
 * depending on which callback fires. After an interstitial closes, it applies a font; as a dialog
 * result, it records items.
 */
package app.background

import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast
import ads.InterstitialAdManager
import app.prefs.AppPrefs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dialogs.DialogManager
import sync.ItemsUpdater

class FontApplyCallback(val source: Any?, val target: Any?) : InterstitialAdManager.OnAdCloseListener, DialogManager.ResultCallback {

    /**
     * adShown is ignored. commit() writes the font index synchronously before the refresh
     * broadcasts go out, and only then is the sheet closed and target started.
     */
    override fun onAdFinished(adShown: Boolean) {
        val fontsBottomSheet = source as FontsBottomSheet
        val intent = target as Intent
        fontsBottomSheet.settings!!
        val selectedFontIndex: Int = fontsBottomSheet.selectedFont!!
        val prefs: SharedPreferences = AppPrefs.prefs!!
        prefs.edit()
            .putInt("fontsselectedstorage", selectedFontIndex)
            .commit()
        Toast.makeText(fontsBottomSheet.requireContext(), "Font Applied", Toast.LENGTH_SHORT).show()
        LocalBroadcastManager.getInstance(fontsBottomSheet.requireActivity()).sendBroadcast(Intent("refreshFontsReceiver"))
        LocalBroadcastManager.getInstance(fontsBottomSheet.requireContext()).sendBroadcast(Intent("TestKbScreen"))
        fontsBottomSheet.closeSheet()
        fontsBottomSheet.startActivity(intent)
    }

    override fun execute(): Any? {
        // Both casts are unchecked: this throws unless the callback was built with an ItemsUpdater
        // and an Iterable.
        val itemsUpdater = source as ItemsUpdater
        itemsUpdater.store.recordAll(target as Iterable<Any>)
        return null
    }
}
