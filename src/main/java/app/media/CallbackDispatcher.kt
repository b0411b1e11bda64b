package app.media

import android.content.Intent
import android.util.Log
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import ads.BannerAdManager
import ads.InterstitialAdManager
import app.background.ThemePreviewSheet
import app.prefs.AppPrefs
import app.support.AppCache
import text.StringUtils

/** Shared callback for several call sites; [tag] selects the branch that acts on [target]. */
class CallbackDispatcher(@JvmField val tag: Int, @JvmField val target: Any?) : InterstitialAdManager.OnAdCloseListener {

    /**
     * Tag 4 expects an OnboardingScreen; every other tag expects a ThemePreviewSheet.
     */
    override fun onAdFinished(adShown: Boolean) {
        when(tag){
            4->{
                val onboard = target as OnboardingScreen
                // From splash the screen always opens LanguageScreen and finishes; preflang
                // (default true) only feeds the log line.
                if (StringUtils.isEqual(onboard.screenPosition,"splash"))
                {
                    val ranbeforebefore: Boolean = onboard.sharedPreferences.getBoolean("preflang", true)
                    Log.e("ranbeforecheck", ranbeforebefore.toString())
                    if (ranbeforebefore)
                    {
                        val int = Intent(onboard, LanguageScreen::class.java)
                        onboard.startActivity(int)
                        onboard.finish()
                    }
                    else
                    {
                        val int = Intent(onboard, LanguageScreen::class.java)
                        onboard.startActivity(int)
                        onboard.finish()
                    }
                }
                else
                {
                    if (adShown) {
                        // appPrefs must be non-null here or this throws before the count is reset;
                        // the count is reset only when an ad was actually shown.
                        onboard.appPrefs!!
                        AppPrefs.setAdCount(0)
                    }

                    onboard.finish()
                }
            }
            else->{
                val c = target as ThemePreviewSheet
                // Nothing is saved or opened while settings is null.
                if (c.settings == null)
                {
                    return
                }
                // Without a network only NoInternet is opened; no preferences change and the sheet
                // stays.
                val networkAvailable = BannerAdManager.isNetworkAvailable(c.requireActivity())
                if (networkAvailable)
                {
                    if(c.settings!=null){
                        AppPrefs.setCustomKeyboard(true)
                    }

                    if (AppCache.keyHeight == 0&&c.settings!=null)
                    {
                        AppPrefs.setKeyboardButtonRound(5.0f)
                    }

                    // keyHeight takes priority over keyWidth. Nonzero keyHeight sets category 1
                    // and a corner radius: 1→40, 2→30, 3→20, 4→10, 5→80; other values leave the
                    // radius unchanged.
                    if (AppCache.keyHeight != 0)
                    {
                        AppPrefs.instance!!
                        AppPrefs.setThemeCategory(1)
                        when (AppCache.keyHeight) {
                            0 -> {
                                if(c.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(5.0f)
                                }
                            }
                            1 -> {
                                if(c.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(40.0f)
                                }
                            }
                            2 -> {
                                if(c.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(30.0f)
                                }
                            }
                            3 -> {
                                if(c.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(20.0f)
                                }
                            }
                            4 -> {
                                if(c.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(10.0f)
                                }
                            }
                            5 -> {
                                if(c.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(80.0f)
                                }
                            }
                        }
                    }
                    else if (AppCache.keyWidth != 0)
                    {
                        // Reached only when keyHeight is 0 and keyWidth is nonzero: category 7
                        // with keyWidth as the selected key.
                        AppPrefs.instance!!
                        AppPrefs.setThemeCategory(7)
                        if(c.settings!=null){
                            AppPrefs.setKeySelectedCustomKey(AppCache.keyWidth)
                        }
                    }
                    else if (AppCache.keyHeight == 0)
                    {
                        // Both keyHeight and keyWidth are 0: category 1, with radius 5 already set
                        // above.
                        AppPrefs.instance!!
                        AppPrefs.setThemeCategory(1)
                    }
                    // binding must be non-null here. The bitmap is taken before applyCustomTheme
                    // runs and before the activity finishes.
                    AppCache.backgroundBitmap =
                        ThemePreviewSheet.captureLayoutBitmap(c.binding!!.keyboardcustom.keyboardParentLayout)

                    val intent = Intent(c.requireActivity(), SusscefullActivity::class.java)
                    intent.putExtra("from", "custom")
                    c.applyCustomTheme()
                    c.startActivity(intent)
                    c.requireActivity().finish()
                }
                else
                {
                    c.startActivity(
                        Intent(
                            c.requireActivity(),
                            NoInternet::class.java
                        )
                    )
                }
            }
        }

    }

}
