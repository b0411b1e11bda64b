/*
 * Stores the "wallpapers" Remote Config string in app preferences, then parses the stored copy and
 * assigns the list to AppCache.wallpapers, logging both the raw and the parsed form.
 */
package app.clicks

import android.util.Log
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseWallpapersFetch(
    private val activity: PreSplashActivity,
    private val remoteConfig: FirebaseRemoteConfig
) {
    fun fetch() {
        val wallpapersRaw = remoteConfig.getString("wallpapers")
        // If activity.appPrefs is null, this throws before AppCache.wallpapers is changed.
        activity.appPrefs!!.setWallpapersStorage(wallpapersRaw)
        Log.e("checkingjson", activity.appPrefs!!.getWallpapersStorage())
        AppCache.fontsList
        Log.e("checkingjson", AppCache.parseWallpapers(activity.appPrefs!!.getWallpapersStorage()).toString())
        val wallpaperList = AppCache.parseWallpapers(activity.appPrefs!!.getWallpapersStorage())
        AppCache.wallpapers = wallpaperList
    }
}
