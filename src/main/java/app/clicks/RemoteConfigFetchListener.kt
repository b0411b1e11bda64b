/*
 * Copies values from a finished Firebase Remote Config fetch into the splash activity's preference
 * helper, then starts ad setup. On success it stores ad switches and counters, often under a local
 * key that differs from the remote parameter name. It also stores content folder names and a base
 * URL, combines them into URLs in AppCache, loads the font string and launches three background
 * fetches for themes, wallpapers and custom keys. Both outcomes end by calling the activity's
 * initAds, so the splash flow goes on even when the fetch fails. The activity's prefHelper must be
 * non-null before this runs, since nearly every access uses !!.
 */
package app.clicks

import app.support.AppCache
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteConfigFetchListener(private val activity: PreSplashActivity, private val remoteConfig: FirebaseRemoteConfig) :
    OnCompleteListener<Boolean> {

    /**
     * Only isSuccessful is checked and the Boolean result of the task is never read, so a
     * successful task whose result is false still stores every value below.
     */
    override fun onComplete(task: Task<Boolean>) {
        when {
            task.isSuccessful -> {

                // settingScreenInterstialAd
                activity.prefHelper!!.putBoolean("settingInterstialAdsShow", remoteConfig.getBoolean("setting_screen_interstial_ad"))

                // TranslateScreenAdAds
                activity.prefHelper!!.putInt("translate_timer_interstial_ad", (remoteConfig.getLong("translate_timer_interstial_ad")).toInt())
                // The timer arrives as a Long and is narrowed with toInt, which keeps only the low
                // 32 bits, so an out-of-range value such as 4294967297 silently becomes 1 instead
                // of failing.
                activity.prefHelper!!.putBoolean("translate_show_interstial_ad", remoteConfig.getBoolean("translate_show_interstial_ad"))

                // Exit Btn Intrestestial
                activity.prefHelper!!.putBoolean("show_exit_btn_intrestital", remoteConfig.getBoolean("show_exit_btn_intrestital"))

                // open_ad_on_off_frome_set_keyboard_screen
                activity.prefHelper!!.putBoolean("open_ad_on_off_frome_set_keyboard_screen", remoteConfig.getBoolean("open_ad_on_off_frome_set_keyboard_screen"))

                // splashInterstialAd
                activity.prefHelper!!.putBoolean("splashInterstialAdads", remoteConfig.getBoolean("splashInterstialAd"))

                // mainActivityInterstial
                activity.prefHelper!!.putBoolean("mainActivityInterstialads", remoteConfig.getBoolean("mainActivityInterstial"))

                // onBoardingInterstialAds
                activity.prefHelper!!.putBoolean("onBoardingInterstialAds", remoteConfig.getBoolean("onBoardingInterstialAds"))

                // themeApply
                activity.prefHelper!!.themeApplyAds = remoteConfig.getBoolean("themeApply")

                // sucssfull_ok_btn
                activity.prefHelper!!.putBoolean("sucssfull_ok_btn", remoteConfig.getBoolean("sucssfull_ok_btn"))

                //corpperInterstialAdsShow
                activity.prefHelper!!.putBoolean("corpperInterstialAdsShow", remoteConfig.getBoolean("corpperInterstialAdsShow"))

                // show_galleryClick
                activity.prefHelper!!.getSharedPreferences()!!
                    .edit()
                    .putBoolean("galleryClick", remoteConfig.getBoolean("show_ad_galleryClick"))
                    .commit()


                //themeBottomBtnads
                activity.prefHelper!!.putBoolean("themeBottomBtnads", remoteConfig.getBoolean("themeBottomBtn_main_act"))

                // galleryapply
                activity.prefHelper!!.putBoolean("gallery_apply_btn_interstial_ad", remoteConfig.getBoolean("gallery_apply_btn_interstial_ad"))


                //Ad Counter
                activity.prefHelper!!.putInt("firebaseBtnClickCounter", Math.toIntExact(remoteConfig.getLong("clickCounter")))
                // Math.toIntExact throws ArithmeticException when the Long does not fit in an Int,
                // for example 3000000000; nothing here catches it, so such a value leaves
                // onComplete before the later writes and before initAds is reached.
                activity.prefHelper!!.putInt("firebaseTotalAd", Math.toIntExact(remoteConfig.getLong("totalInterstialAd")))
                // The local preference key (isAdShown) differs from the remote parameter
                // (isInterstialShow), as with several entries here, so renaming one side does not
                // rename the other.
                activity.prefHelper!!.putBoolean("isAdShown", remoteConfig.getBoolean("isInterstialShow"))

                // OpenApp
                activity.prefHelper!!.putBoolean("OpenAppShowAd", remoteConfig.getBoolean("isOpenAdShow"))
                // The open-app ad counter uses the same overflow-checked narrowing as the counters
                // above.
                activity.prefHelper!!.putInt("FirebaseOpenAppAdCounter", Math.toIntExact(remoteConfig.getLong("totalOpenAd")))

                //theme apply
                activity.prefHelper!!.themeApplyAds = remoteConfig.getBoolean("themeApply")
                activity.prefHelper!!.themeApplyAds = remoteConfig.getBoolean("themeApply")


                //themeBannerad
                activity.prefHelper!!.putBoolean("themeBannerad", remoteConfig.getBoolean("themeBannerad"))

                //galleryBannerads
                activity.prefHelper!!.putBoolean("galleryBannerAds", remoteConfig.getBoolean("galleryBannerAds_act"))

                //keyboardNaticeShowads
                activity.prefHelper!!.putBoolean("keyboardNaticeShowads", remoteConfig.getBoolean("keyboardNativeShow"))

                //banner_native_language
                activity.prefHelper!!.putBoolean("banner_native_language", remoteConfig.getBoolean("banner_native_language"))

                // exitNativeAd
                activity.prefHelper!!.putBoolean("exitNativeAdads", remoteConfig.getBoolean("exitNativeAd"))

                //mainNativeAds
                activity.prefHelper!!.putBoolean("mainNativeAdads", remoteConfig.getBoolean("mainNativeAd"))

                //settingBannerAds
                activity.prefHelper!!.putBoolean("settingBannerAdsShow", remoteConfig.getBoolean("setting_screen_banner_ad"))

                // successfulNativeAdads
                activity.prefHelper!!.putBoolean("successfulNativeAdads", remoteConfig.getBoolean("successfulNativeAd_theme_act"))

                // banner_native_translation
                activity.prefHelper!!.putBoolean("banner_native_translation", remoteConfig.getBoolean("banner_native_translation"))

                //banmer_native_home_screen
                activity.prefHelper!!.putBoolean("banmer_native_home_screen", remoteConfig.getBoolean("banmer_native_home_screen"))

                //croper_screen_banner_ad
                activity.prefHelper!!.putBoolean("croper_screen_banner_ad", remoteConfig.getBoolean("croper_screen_banner_ad"))

                // fontsActivityBottomSheetApplyInter , fontsbottomsheetinter
                activity.prefHelper!!.putBoolean("fontsbottomsheetinter", remoteConfig.getBoolean("fontsactivitybottomsheetapplyinter"))

                // applynewthemeintersitialads = newcustomthemeintersitialads
                activity.prefHelper!!.putBoolean("newcustomthemeintersitialads", remoteConfig.getBoolean("applynewthemeintersitialads"))

                // customizethememain
                activity.prefHelper!!.putBoolean("customizethememain", remoteConfig.getBoolean("newthemeintersitialadsmainfragment"))

                //fontsmainfragmentinter
                activity.prefHelper!!.putBoolean("fontsmaininter", remoteConfig.getBoolean("fontsmainfragmentinter"))

                //customizethemeBanneradads
                activity.prefHelper!!.putBoolean("customizethemeBanneradads", remoteConfig.getBoolean("customizethemeBanneradads"))

                //fontsNativeAdads
                activity.prefHelper!!.putBoolean("fontsNativeAdads", remoteConfig.getBoolean("fontsNativeAdads"))

                // themesFolderName
                val themesFolderName = remoteConfig.getString("themesfoldername")
                // The ?. chain silently skips the write if getSharedPreferences returns null,
                // whereas the !! calls elsewhere in this branch throw NullPointerException in that
                // case; apply updates the in-memory preferences at once and writes to disk in the
                // background.
                activity.prefHelper!!.getSharedPreferences()?.edit()?.putString("themesfoldername", themesFolderName)?.apply()

                // customKeysFolderName
                val customKeysFolderName = remoteConfig.getString("customkeysfoldername")
                activity.prefHelper!!.getSharedPreferences()?.edit()?.putString("customkeysfoldername", customKeysFolderName)?.apply()

                val wallpapersFolderName = remoteConfig.getString("wallpapersfoldername")
                activity.prefHelper!!.getSharedPreferences()?.edit()?.putString("wallpapersfoldername", wallpapersFolderName)?.apply()

                // The base URL is stored the same way as the folder names, and all four strings
                // are written before the content URLs below are built from them.
                val baseUrl = remoteConfig.getString("baseurl")
                activity.prefHelper!!.getSharedPreferences()?.edit()?.putString("baseurl", baseUrl)?.apply()

                // showSplashAppOpenOrInterstialAd
                activity.prefHelper!!.putInt("showSplashAppOpenOrInterstialAd", remoteConfig.getLong("showSplashAppOpenOrInterstialAd").toInt())

                // languageScreenIA
                activity.prefHelper!!.putBoolean("languageScreenIA", remoteConfig.getBoolean("languageScreenOkBtnInterAd"))

                // content urls
                AppCache.keyboardUrl = activity.prefHelper!!.baseUrl + activity.prefHelper!!.themesFolderName
                // Each content URL is plain concatenation of the helper's baseUrl and a folder
                // name with no separator added, so a base "host/" and folder "wallpapers" give
                // "host/wallpapers"; any slash must already be part of one of the two stored
                // values.
                AppCache.wallpapersUrl = activity.prefHelper!!.baseUrl + activity.prefHelper!!.wallpapersFolderName
                AppCache.customKeysUrl = activity.prefHelper!!.baseUrl + activity.prefHelper!!.customKeysFolderName


                // translation_fragment_native_ad
                activity.prefHelper!!.putBoolean("translation_fragment_native_ad", remoteConfig.getBoolean("translation_fragment_native_ad"))

                // open_ad_on_off_frome_set_keyboard_screen
                PreSplashActivity.splashHandled = activity.prefHelper!!.getSharedPreferences()!!.getBoolean("open_ad_on_off_frome_set_keyboard_screen", false)

                //new_main_screen_native
                activity.prefHelper!!.putBoolean("new_main_screen_native", remoteConfig.getBoolean("new_main_screen_native"))

                // main_trasnlation_screen_banner
                activity.prefHelper!!.putBoolean("main_trasnlation_screen_banner", remoteConfig.getBoolean("main_trasnlation_screen_banner"))

                //fonts
                activity.prefHelper!!.fontsStorage = remoteConfig.getString("fonts")
                // Fonts are loaded from the value just assigned to fontsStorage, read back through
                // the same property.
                AppCache.loadFonts(activity.prefHelper!!.fontsStorage)
                // Each fetch runs in its own new CoroutineScope on the IO dispatcher, so the three
                // run concurrently, are not tied to the activity's lifecycle and are not awaited;
                // initAds below runs without waiting for any of them.
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseThemesFetch(activity, remoteConfig).fetch()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseWallpapersFetch(activity, remoteConfig).fetch()
                }
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseCustomKeysFetch(activity, remoteConfig).fetch()
                }

                // Called last, after every preference above is written and the background fetches
                // are launched.
                activity.initAds()
            }

            else -> {
                // On failure nothing is written, so values stored by an earlier successful fetch
                // stay in place, and ad setup still starts.
                activity.initAds()
            }
        }
    }
}
