/*
 * Saves the "themes" Remote Config string under the "themespreviewStorage" preference key, then
 * parses the stored value through activity.appPrefs and assigns the result to AppCache.themes.
 */
package app.clicks

import android.util.Log
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseThemesFetch(
    private val activity: PreSplashActivity,
    private val remoteConfig: FirebaseRemoteConfig
) {
    fun fetch() {
        // fails fast when the activity's preferences holder is not set up
        activity.appPrefs!!
        val themesRaw = remoteConfig.getString("themes")
        // This write goes through AppPrefs.prefs rather than activity.appPrefs, and commit()
        // finishes synchronously before the value is read back and parsed below.
        AppPrefs.prefs!!.edit().putString("themespreviewStorage", themesRaw).commit()
        AppCache.fontsList
        Log.e("checkingjson", AppCache.parseThemes(activity.appPrefs!!.getThemesPreviewStorage()).toString())
        val parsedThemes = AppCache.parseThemes(activity.appPrefs!!.getThemesPreviewStorage())
        AppCache.themes = parsedThemes
    }
}
