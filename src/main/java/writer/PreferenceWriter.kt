/*
 * Commits one boolean synchronously. A null prefs throws NullPointerException through !!.
 */
package writer

import android.content.SharedPreferences

object PreferenceWriter {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences?, key: String, value: Boolean) {
        prefs!!.edit().putBoolean(key, value).commit()
    }
}
