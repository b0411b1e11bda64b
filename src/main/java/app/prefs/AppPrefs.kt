package app.prefs

import binding.CardBindingHelper
import writer.PreferenceWriter

import android.content.Context
import android.content.SharedPreferences

/**
 * Wraps one SharedPreferences file named after the package, opened with mode 0. Most companion
 * accessors use prefs!! and throw until an AppPrefs has been created. Getters using ?. fall back
 * to their defaults instead.
 */
class AppPrefs(context: Context) {

    object InstanceHolder {
        fun getInstance(): AppPrefs? {
            return AppPrefs.instance
        }

        /**
         * Only the first call creates the instance. A later context argument is ignored.
         */
        fun getOrCreate(context: Context): AppPrefs {
            // This check-then-create has no lock around it.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(context)
                AppPrefs.prefs = context.getSharedPreferences(context.getPackageName(), 0)
            }
            return AppPrefs.instance!!
        }
    }

    companion object {
        var instance: AppPrefs? = null

        var prefs: SharedPreferences? = null

        fun getAppLanguage(): String {
            return prefs!!.getString("appLanguage", "en")!!
        }

        fun setAppLanguage(s: String) {
            // commit() writes synchronously on the calling thread.
            prefs!!.edit().putString("appLanguage", s).commit()
        }

        fun isAutoCapitalize(): Boolean {
            // Keys are stored with exactly these spellings. Changing one leaves existing values
            // behind under the old key.
            return prefs!!.getBoolean("autoCaptalize", true)
        }

        fun getBaseUrl(): String {
            return prefs?.getString(
                "baseurl",
                "https://assets.example/"
            ) ?: "https://assets.example/"
        }

        fun setAutoTheme(theme: Boolean) {
            PreferenceWriter.putBoolean(prefs, "autoTheme", theme)
        }

        fun getColorKeySelected(): Int {
            return prefs!!.getInt("colorkeyselected", 0)
        }

        fun setColorKeySelected(i: Int) {
            CardBindingHelper.putInt(prefs, "colorkeyselected", i)
        }

        fun getCustomKeysFolderName(): String {
            return prefs?.getString("customkeysfoldername", "customkeys/") ?: "customkeys/"
        }

        /**
         * The storage flags are stored as the strings "true" or otherwise. Reading them with
         * getBoolean would throw ClassCastException.
         */
        fun getCustomKeysStorage(): String {
            return prefs!!.getString("customkeysstorage", "true") ?: "true"
        }

        fun setCustomKeysStorage(s: String) {
            prefs!!.edit().putString("customkeysstorage", s).commit()
        }

        fun getFontsStorage(): String {
            return prefs!!.getString("fontsStorage", "true") ?: "true"
        }

        fun setFontsStorage(s: String) {
            prefs!!.edit().putString("fontsStorage", s).commit()
        }

        @JvmStatic
        fun getFontsSelectedStorage(): Int {
            return prefs!!.getInt("fontsselectedstorage", 0)
        }

        fun getKeyboardImagePath(): String {
            // A missing path returns "", not null.
            return prefs!!.getString("keyboardImagePAth", "")!!
        }

        fun getKeySelectedCustomKey(): Int {
            return prefs!!.getInt("keyselectedcustomkey", 0)
        }

        fun setKeySelectedCustomKey(i: Int) {
            CardBindingHelper.putInt(prefs, "keyselectedcustomkey", i)
        }

        fun isNewCustomThemeInterstitialAds(): Boolean {
            return prefs!!.getBoolean("newcustomthemeintersitialads", true)
        }

        fun getSelectedThemeId(): Int {
            // With no theme chosen yet, the default id is 2.
            return prefs!!.getInt("SELECTED_THEME_ID", 2)
        }

        fun setSelectedThemeId(i: Int) {
            CardBindingHelper.putInt(prefs, "SELECTED_THEME_ID", i)
        }

        fun getThemeCategory(): Int {
            return prefs!!.getInt("themeCategory", 1)
        }

        fun setThemeCategory(i: Int) {
            CardBindingHelper.putInt(prefs, "themeCategory", i)
        }

        fun getThemePosition(): Int {
            return prefs!!.getInt("themeposition", 1)
        }

        fun getThemesFolderName(): String {
            return prefs?.getString("themesfoldername", "keyboard/") ?: "keyboard/"
        }

        fun getThemesPreviewStorage(): String {
            return prefs!!.getString("themespreviewStorage", "true") ?: "true"
        }

        fun getUserActionCounter(): Int {
            // The counter starts at 1 when nothing is stored.
            return prefs!!.getInt("setUserActionCounter", 1)
        }

        fun setUserActionCounter(i: Int) {
            CardBindingHelper.putInt(prefs, "setUserActionCounter", i)
        }

        fun getWallpapersStorage(): String {
            return prefs!!.getString("wallpapersStorage", "true") ?: "true"
        }

        fun setWallpapersStorage(s: String) {
            prefs!!.edit().putString("wallpapersStorage", s).commit()
        }

        fun getWallpaperSelectedCustom(): Int {
            return prefs!!.getInt("wallpaperselectedcustom", 0)
        }

        fun getWallpapersFolderName(): String {
            return prefs?.getString("wallpapersfoldername", "wallpapers/") ?: "wallpapers/"
        }

        fun isAppPurchased(): Boolean {
            return prefs!!.getBoolean("AppPurchased", false)
        }

        fun setCustomKeyboard(isCustom: Boolean) {
            PreferenceWriter.putBoolean(prefs, "customkeyboard", isCustom)
        }

        fun setCustomKeyKb(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "customkeyKb", bool)
        }

        fun setKeyboardButtonRound(f: Float) {
            prefs!!.edit().putFloat("keyboardbuttonround", f).commit()
        }

        fun setKeyBorder(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "keyBorder", bool)
        }

        fun setOnlyWallpaper(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "onlywallpaper", bool)
        }

        fun setKeySelectedPos(i: Int) {
            CardBindingHelper.putInt(prefs, "simplekeyselectedpos", i)
        }

        fun setCustomKeySelectedPos(i: Int) {
            CardBindingHelper.putInt(prefs, "customkeyselectedpos", i)
        }

        fun setSelectKeyType(i: Int) {
            CardBindingHelper.putInt(prefs, "selectKeyType", i)
        }

        fun setThemeApplyAds(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "themeApplyads", bool)
        }

        fun setSelectedBgPosition(i: Int) {
            CardBindingHelper.putInt(prefs, "selectedBgPositon", i)
        }

        fun setUnselectedThemeId(i: Int) {
            CardBindingHelper.putInt(prefs, "UNSELECTED_THEME_ID", i)
        }

        @JvmStatic
        fun setShowNotificationToast(flag: Boolean) {
            PreferenceWriter.putBoolean(prefs, "isShowNotificationToast", flag)
        }

        fun isTranslationTest(): Boolean {
            return prefs!!.getBoolean("translationTest", false)
        }

        fun setTranslationTest(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "translationTest", bool)
        }
    }

    /**
     * prefs is only set when null, so every instance shares the first file opened.
     */
    init {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), 0)
        }
    }
}
