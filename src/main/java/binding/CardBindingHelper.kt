package binding

import android.content.SharedPreferences

object CardBindingHelper {
    @JvmStatic
    fun putInt(prefs: SharedPreferences?, key: String, value: Int) {
        prefs!!.edit().putInt(key, value).commit()
    }
}
