/*
 * Copies the "customkeys" Remote Config string into app preferences, then parses the stored copy
 * and assigns the result to AppCache.customKeys. The activity's appPrefs must already be set, or
 * the first !! throws before anything is stored.
 */
package app.clicks

import android.util.Log
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseCustomKeysFetch(
    private val activity: PreSplashActivity,
    private val remoteConfig: FirebaseRemoteConfig
) {
    fun fetch() {
        val customKeysRaw = remoteConfig.getString("customkeys")
        activity.appPrefs!!.setCustomKeysStorage(customKeysRaw)
        Log.e("checkingcustomkey", activity.appPrefs!!.getCustomKeysStorage())
        AppCache.fontsList
        Log.e("checkingcustomkey", AppCache.parseCustomKeys(activity.appPrefs!!.getCustomKeysStorage()).toString())
        // Parsing reads the value back from preferences rather than using customKeysRaw, so the
        // cache reflects what was saved.
        val customKeysList = AppCache.parseCustomKeys(activity.appPrefs!!.getCustomKeysStorage())
        AppCache.customKeys = customKeysList
        Log.e("checkingcustomkey", customKeysList.toString())
    }
}
