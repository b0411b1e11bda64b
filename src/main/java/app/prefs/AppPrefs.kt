/*
 * Keeps the app's settings in one private SharedPreferences file named after the package, and
 * exposes it through a process-wide singleton. Static companion functions do the reads and writes
 * on the companion's prefs field. The instance members and the many alias names forward to those
 * same functions, so every path reaches the same keys. The store must be opened first, by
 * getOrCreate or by constructing an AppPrefs, because most getters dereference it with !! and
 * throw otherwise. Only the base-URL and folder-name getters fall back to their defaults while it
 * is null.
 */
package app.prefs

import binding.IntPreferenceWriter
import writer.PreferenceWriter

import android.content.Context
import android.content.SharedPreferences

/**
 * Constructing an instance opens the store only when none is open yet. It does not register itself
 * as the singleton, so getInstance() stays null unless InstanceHolder.getOrCreate is used.
 */
class AppPrefs(context: Context) {

    object InstanceHolder {
        fun getInstance(): AppPrefs? {
            return AppPrefs.instance
        }

        /**
         * The first call builds the instance, whose init already opens the store, and then assigns
         * the same private file again (mode 0 is MODE_PRIVATE). Later calls ignore their context
         * and return the cached instance; neither function takes a lock.
         */
        fun getOrCreate(context: Context): AppPrefs {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(context)
                AppPrefs.prefs = context.getSharedPreferences(context.getPackageName(), 0)
            }
            // The !! holds because the branch above fills instance whenever it was null.
            return AppPrefs.instance!!
        }
    }

    companion object {
        /**
         * Written only by getOrCreate; a directly constructed AppPrefs leaves it untouched.
         */
        var instance: AppPrefs? = null

        /**
         * This is the single store that every getter and setter uses. It can also be replaced
         * through the preferences, sharedPreferences and instance prefs properties, which changes
         * it for all readers at once.
         */
        var prefs: SharedPreferences? = null

        /**
         * Returns "en" when no language has been saved, and throws if the store has not been
         * opened.
         */
        fun getAppLanguage(): String {
            return prefs!!.getString("appLanguage", "en")!!
        }

        fun setAppLanguage(s: String) {
            // commit() writes synchronously on the calling thread, and its Boolean result is not
            // passed back to the caller.
            prefs!!.edit().putString("appLanguage", s).commit()
        }

        fun isAutoCapitalize(): Boolean {
            // Nothing in this class writes this key, so the default true comes back unless other
            // code stores it. Readers must use the key exactly as spelled, autoCaptalize.
            return prefs!!.getBoolean("autoCaptalize", true)
        }

        /**
         * Unlike most getters this uses a safe call, so the default address comes back even before
         * the store is opened. The Elvis operator also covers a stored null.
         */
        fun getBaseUrl(): String {
            return prefs?.getString(
                "baseurl",
                "https://assets.example/"
            ) ?: "https://assets.example/"
        }

        fun setAutoTheme(theme: Boolean) {
            // Boolean setters pass the possibly null store to PreferenceWriter instead of
            // dereferencing it here. The matching reader is the autoTheme property, which defaults
            // to false.
            PreferenceWriter.putBoolean(prefs, "autoTheme", theme)
        }

        fun getColorKeySelected(): Int {
            return prefs!!.getInt("colorkeyselected", 0)
        }

        fun setColorKeySelected(i: Int) {
            IntPreferenceWriter.putInt(prefs, "colorkeyselected", i)
        }

        /**
         * Like getBaseUrl, this returns the default folder, with its trailing slash, even when the
         * store is not open.
         */
        fun getCustomKeysFolderName(): String {
            return prefs?.getString("customkeysfoldername", "customkeys/") ?: "customkeys/"
        }

        /**
         * Storage switches are stored as strings, not booleans, and read as "true" when absent, so
         * callers must compare the text.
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

        /**
         * Returns an empty string when nothing is stored. The key keyboardImagePAth, with its
         * mixed case, must match what was written.
         */
        fun getKeyboardImagePath(): String {
            return prefs!!.getString("keyboardImagePAth", "")!!
        }

        // The image lists mark the applied image (its path) while the image category (4) is on.
        fun getSelectedImage(): String = getKeyboardImagePath()

        /**
         * Returns the theme category rather than a separate key, so it changes whenever
         * setThemeCategory or setThemeType runs.
         */
        fun getSelectedPosition(): Int = getThemeCategory()

        fun getKeySelectedCustomKey(): Int {
            return prefs!!.getInt("keyselectedcustomkey", 0)
        }

        fun setKeySelectedCustomKey(i: Int) {
            IntPreferenceWriter.putInt(prefs, "keyselectedcustomkey", i)
        }

        fun isNewCustomThemeInterstitialAds(): Boolean {
            return prefs!!.getBoolean("newcustomthemeintersitialads", true)
        }

        /**
         * Defaults to 2 when unset. The companion and instance selectedThemeId properties read the
         * same key.
         */
        fun getSelectedThemeId(): Int {
            return prefs!!.getInt("SELECTED_THEME_ID", 2)
        }

        fun setSelectedThemeId(i: Int) {
            IntPreferenceWriter.putInt(prefs, "SELECTED_THEME_ID", i)
        }

        /**
         * Defaults to 1 when unset. setThemeType and both themeCategory properties read or write
         * this same key.
         */
        fun getThemeCategory(): Int {
            return prefs!!.getInt("themeCategory", 1)
        }

        fun setThemeCategory(i: Int) {
            IntPreferenceWriter.putInt(prefs, "themeCategory", i)
        }

        /**
         * Defaults to 1; the instance setThemePosition is the only writer in this class.
         */
        fun getThemePosition(): Int {
            return prefs!!.getInt("themeposition", 1)
        }

        fun getThemesFolderName(): String {
            return prefs?.getString("themesfoldername", "keyboard/") ?: "keyboard/"
        }

        fun getThemesPreviewStorage(): String {
            return prefs!!.getString("themespreviewStorage", "true") ?: "true"
        }

        /**
         * Defaults to 1. Many aliases in the companion and the instance write this one key
         * (setStage, setPendingThemeId, setAdCount, setAppState, setAdClickCount,
         * resetGalleryClickCount, adCounter and others), so they overwrite each other: setStage(2)
         * followed by setAdCount(5) leaves 5.
         */
        fun getUserActionCounter(): Int {
            return prefs!!.getInt("setUserActionCounter", 1)
        }

        fun setUserActionCounter(i: Int) {
            IntPreferenceWriter.putInt(prefs, "setUserActionCounter", i)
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

        /**
         * Only read in this class, and false when nothing has stored it.
         */
        fun isAppPurchased(): Boolean {
            return prefs!!.getBoolean("AppPurchased", false)
        }

        fun setCustomKeyboard(isCustom: Boolean) {
            PreferenceWriter.putBoolean(prefs, "customkeyboard", isCustom)
        }

        fun setCustomKeyKb(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "customkeyKb", bool)
        }

        /**
         * The float is written with a direct commit. The instance keyboardButtonRound property
         * reads it back with a default of 5.0f, and setKeyCornerRadius writes the same key.
         */
        fun setKeyboardButtonRound(f: Float) {
            prefs!!.edit().putFloat("keyboardbuttonround", f).commit()
        }

        fun setKeyBorder(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "keyBorder", bool)
        }

        fun setOnlyWallpaper(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "onlywallpaper", bool)
        }

        /**
         * The key is simplekeyselectedpos even though the function name drops "simple".
         * setSimpleKeySelectedPos and setKeyShape also land here.
         */
        fun setKeySelectedPos(i: Int) {
            IntPreferenceWriter.putInt(prefs, "simplekeyselectedpos", i)
        }

        fun setCustomKeySelectedPos(i: Int) {
            IntPreferenceWriter.putInt(prefs, "customkeyselectedpos", i)
        }

        fun setSelectKeyType(i: Int) {
            IntPreferenceWriter.putInt(prefs, "selectKeyType", i)
        }

        fun setThemeApplyAds(bool: Boolean) {
            PreferenceWriter.putBoolean(prefs, "themeApplyads", bool)
        }

        /**
         * The key is spelled selectedBgPositon. The selectedBgPosition getter uses the same
         * spelling and returns -1 when nothing is stored.
         */
        fun setSelectedBgPosition(i: Int) {
            IntPreferenceWriter.putInt(prefs, "selectedBgPositon", i)
        }

        fun setUnselectedThemeId(i: Int) {
            IntPreferenceWriter.putInt(prefs, "UNSELECTED_THEME_ID", i)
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

        // Names and property forms the callers use for the members above.
        @JvmName("instanceOrNull")
        fun getInstance(): AppPrefs? = instance

        /**
         * Both properties are other names for the companion prefs field, so assigning either one
         * swaps the store for every getter.
         */
        var preferences: SharedPreferences?
            get() = prefs
            set(value) { prefs = value }

        var sharedPreferences: SharedPreferences?
            get() = prefs
            set(value) { prefs = value }

        fun setStage(i: Int) = setUserActionCounter(i)

        fun setPendingThemeId(i: Int) = setUserActionCounter(i)

        fun setAdCounter(i: Int) = setUserActionCounter(i)

        fun setAdCount(i: Int) = setUserActionCounter(i)

        fun setKeyCornerRadius(f: Float) = setKeyboardButtonRound(f)

        fun setSimpleKeySelectedPos(i: Int) = setKeySelectedPos(i)

        fun setIsShowNotificationToast(flag: Boolean) = setShowNotificationToast(flag)

        fun getThemeImageUrl(): String = getKeyboardImagePath()

        val language: String
            get() = getAppLanguage()

        val newCustomThemeInterstitialAds: Boolean
            get() = isNewCustomThemeInterstitialAds()

        var themeCategory: Int
            @JvmName("themeCategoryValue") get() = getThemeCategory()
            @JvmName("themeCategoryValue") set(value) = setThemeCategory(value)

        var selectedThemeId: Int
            @JvmName("selectedThemeIdValue") get() = getSelectedThemeId()
            @JvmName("selectedThemeIdValue") set(value) = setSelectedThemeId(value)

        var unselectedThemeId: Int
            /**
             * Reads UNSELECTED_THEME_ID directly with a default of 0, because there is no
             * companion getter for it.
             */
            @JvmName("unselectedThemeIdValue") get() = prefs!!.getInt("UNSELECTED_THEME_ID", 0)
            @JvmName("unselectedThemeIdValue") set(value) = setUnselectedThemeId(value)

        var autoTheme: Boolean
            @JvmName("autoThemeValue") get() = prefs!!.getBoolean("autoTheme", false)
            @JvmName("autoThemeValue") set(value) = setAutoTheme(value)

        var onlyWallpaper: Boolean
            @JvmName("onlyWallpaperValue") get() = prefs!!.getBoolean("onlywallpaper", false)
            @JvmName("onlyWallpaperValue") set(value) = setOnlyWallpaper(value)

        var customKeyboard: Boolean
            @JvmName("customKeyboardValue") get() = prefs!!.getBoolean("customkeyboard", false)
            @JvmName("customKeyboardValue") set(value) = setCustomKeyboard(value)

        var customKeyKb: Boolean
            @JvmName("customKeyKbValue") get() = prefs!!.getBoolean("customkeyKb", false)
            @JvmName("customKeyKbValue") set(value) = setCustomKeyKb(value)

        var selectKeyType: Int
            @JvmName("selectKeyTypeValue") get() = prefs!!.getInt("selectKeyType", 0)
            @JvmName("selectKeyTypeValue") set(value) = setSelectKeyType(value)

        var selectedBgPosition: Int
            @JvmName("selectedBgPositionValue") get() = prefs!!.getInt("selectedBgPositon", -1)
            @JvmName("selectedBgPositionValue") set(value) = setSelectedBgPosition(value)

        var keyboardOpacity: Int
            get() = prefs!!.getInt("keyboardOpacity", 100)
            set(value) = IntPreferenceWriter.putInt(prefs, "keyboardOpacity", value)

        // Names the wallpaper sheet's apply (WallpaperResultListener) uses for the settings above.
        fun getInstance(context: Context): AppPrefs = InstanceHolder.getOrCreate(context)

        fun setPhotoThemeEnabled(b: Boolean) = setCustomKeyKb(b)

        fun setCustomThemeEnabled(b: Boolean) = setCustomKeyboard(b)

        fun setKeyShape(i: Int) = setKeySelectedPos(i)

        fun setThemeType(i: Int) = setThemeCategory(i)

        /**
         * setKeyWidth writes customkeyselectedpos, while setSelectedKeyWidth writes
         * keyselectedcustomkey. The names look alike but store separate values.
         */
        fun setKeyWidth(i: Int) = setCustomKeySelectedPos(i)

        fun setSelectedKeyWidth(i: Int) = setKeySelectedCustomKey(i)

        fun setSelectedWallpaper(i: Int) = setSelectedBgPosition(i)

        /**
         * keyColor has no reader in this class.
         */
        fun setKeyColor(i: Int) = IntPreferenceWriter.putInt(prefs, "keyColor", i)
    }

    // The companion's settings, reached through an instance as the callers do.
    var prefs: SharedPreferences?
        get() = Companion.prefs
        set(value) { Companion.prefs = value }

    /**
     * An instance's init ensures the store was open at construction. These instance members fail
     * only if the companion field is later set back to null.
     */
    fun getSharedPreferences(): SharedPreferences? = Companion.prefs

    /**
     * Accepts any key, so callers can store values outside the named settings; putBooleanpref is
     * an alias.
     */
    fun putBoolean(key: String, value: Boolean) = PreferenceWriter.putBoolean(Companion.prefs, key, value)

    fun putBooleanpref(key: String, value: Boolean) = putBoolean(key, value)

    /**
     * Throws if the store is null; otherwise returns def when the key is absent.
     */
    fun getBooleanPref(key: String, def: Boolean): Boolean = Companion.prefs!!.getBoolean(key, def)

    fun putInt(key: String, value: Int) = IntPreferenceWriter.putInt(Companion.prefs, key, value)

    /**
     * The renamed accessors avoid a JVM clash with the getUserActionCounter and
     * setUserActionCounter functions below.
     */
    var userActionCounter: Int
        @JvmName("userActionCounterValue") get() = Companion.getUserActionCounter()
        @JvmName("userActionCounterValue") set(value) = Companion.setUserActionCounter(value)

    var adCounter: Int
        get() = userActionCounter
        set(value) { userActionCounter = value }

    fun getUserActionCounter() = userActionCounter

    fun setUserActionCounter(i: Int) { userActionCounter = i }

    fun putUserActionCounter(i: Int) = setUserActionCounter(i)

    fun setAppState(i: Int) = setUserActionCounter(i)

    fun setKeyboardState(i: Int) = setUserActionCounter(i)

    fun setAdClickCount(i: Int) = setUserActionCounter(i)

    fun resetGalleryClickCount(i: Int) = setUserActionCounter(i)

    @JvmName("setShowNotificationToastValue")
    fun setShowNotificationToast(flag: Boolean) = Companion.setShowNotificationToast(flag)

    fun setLanguage(s: String) = Companion.setAppLanguage(s)

    val isAutoCapitalize: Boolean
        get() = Companion.isAutoCapitalize()

    val isNewCustomThemeInterstitialAds: Boolean
        get() = Companion.isNewCustomThemeInterstitialAds()

    /**
     * Defaults to true when unset, unlike most flags here.
     */
    var themeApplyAds: Boolean
        get() = Companion.prefs!!.getBoolean("themeApplyads", true)
        set(value) = Companion.setThemeApplyAds(value)

    var fontsStorage: String
        get() = Companion.getFontsStorage()
        set(value) = Companion.setFontsStorage(value)

    fun putfontssstorage(s: String) = Companion.setFontsStorage(s)

    fun getfontssstorage() = Companion.getFontsStorage()

    fun getFontsselectedStorage() = Companion.getFontsSelectedStorage()

    /**
     * The renamed getter avoids a clash with the getBaseUrl function below; both return the same
     * value.
     */
    val baseUrl: String
        @JvmName("baseUrlValue") get() = Companion.getBaseUrl()

    fun getBaseUrl() = Companion.getBaseUrl()

    val themesFolderName: String
        get() = Companion.getThemesFolderName()

    val customKeysFolderName: String
        get() = Companion.getCustomKeysFolderName()

    val wallpapersFolderName: String
        @JvmName("wallpapersFolderNameValue") get() = Companion.getWallpapersFolderName()

    fun getWallpapersFolderName() = Companion.getWallpapersFolderName()

    val customKeysStorage: String
        @JvmName("customKeysStorageValue") get() = Companion.getCustomKeysStorage()

    fun getCustomKeysStorage() = Companion.getCustomKeysStorage()

    fun setCustomKeysStorage(s: String) = Companion.setCustomKeysStorage(s)

    fun getWallpapersStorage() = Companion.getWallpapersStorage()

    fun setWallpapersStorage(s: String) = Companion.setWallpapersStorage(s)

    fun getThemesPreviewStorage() = Companion.getThemesPreviewStorage()

    var themeCategory: Int
        @JvmName("themeCategoryValue") get() = Companion.getThemeCategory()
        @JvmName("themeCategoryValue") set(value) = Companion.setThemeCategory(value)

    fun getThemeCategory() = Companion.getThemeCategory()

    fun setThemeCategory(i: Int) = Companion.setThemeCategory(i)

    val themePosition: Int
        @JvmName("themePositionValue") get() = Companion.getThemePosition()

    fun getThemePosition() = Companion.getThemePosition()

    fun setThemePosition(i: Int) = IntPreferenceWriter.putInt(Companion.prefs, "themeposition", i)

    var selectedThemeId: Int
        @JvmName("selectedThemeIdValue") get() = Companion.getSelectedThemeId()
        @JvmName("selectedThemeIdValue") set(value) = Companion.setSelectedThemeId(value)

    fun getSelectedThemeId() = Companion.getSelectedThemeId()

    var keySelectedCustomKey: Int
        @JvmName("keySelectedCustomKeyValue") get() = Companion.getKeySelectedCustomKey()
        @JvmName("keySelectedCustomKeyValue") set(value) = Companion.setKeySelectedCustomKey(value)

    fun getKeySelectedCustomKey() = Companion.getKeySelectedCustomKey()

    fun setKeySelectedCustomKey(i: Int) = Companion.setKeySelectedCustomKey(i)

    val wallpaperSelectedCustom: Int
        get() = Companion.getWallpaperSelectedCustom()

    var keyboardButtonRound: Float
        get() = Companion.prefs!!.getFloat("keyboardbuttonround", 5.0f)
        set(value) = Companion.setKeyboardButtonRound(value)

    /**
     * These four properties forward to the companion properties of the same name, which read and
     * write the store directly.
     */
    var customKeyboard: Boolean
        @JvmName("customKeyboardValue") get() = Companion.customKeyboard
        @JvmName("customKeyboardValue") set(value) { Companion.customKeyboard = value }

    var customKeyKb: Boolean
        @JvmName("customKeyKbValue") get() = Companion.customKeyKb
        @JvmName("customKeyKbValue") set(value) { Companion.customKeyKb = value }

    var selectKeyType: Int
        @JvmName("selectKeyTypeValue") get() = Companion.selectKeyType
        @JvmName("selectKeyTypeValue") set(value) { Companion.selectKeyType = value }

    var selectedBgPosition: Int
        @JvmName("selectedBgPositionValue") get() = Companion.selectedBgPosition
        @JvmName("selectedBgPositionValue") set(value) { Companion.selectedBgPosition = value }

    var simpleKeySelectedPos: Int
        get() = Companion.prefs!!.getInt("simplekeyselectedpos", 0)
        set(value) = Companion.setKeySelectedPos(value)

    var customKeySelectedPos: Int
        get() = Companion.prefs!!.getInt("customkeyselectedpos", 0)
        set(value) = Companion.setCustomKeySelectedPos(value)

    var keyBorder: Boolean
        @JvmName("keyBorderValue") get() = Companion.prefs!!.getBoolean("keyBorder", false)
        @JvmName("keyBorderValue") set(value) = Companion.setKeyBorder(value)

    fun setKeyBorder(b: Boolean) = Companion.setKeyBorder(b)

    fun setOnlyWallpaper(b: Boolean) = Companion.setOnlyWallpaper(b)

    /**
     * Returns commit()'s Boolean, which is true when the write reached storage.
     */
    fun setSelectedColor(s: String) = Companion.prefs!!.edit().putString("selectedColor", s).commit()

    /**
     * If another path has already opened the store, it is kept even when this context differs.
     * Otherwise this opens the private file named after the package.
     */
    init {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), 0)
        }
    }
}
