/*
 * Writes one int with commit, which blocks until the value is stored. A null prefs throws.
 */
package binding

import android.content.SharedPreferences

object IntPreferenceWriter {
    @JvmStatic
    fun putInt(prefs: SharedPreferences?, key: String, value: Int) {
        prefs!!.edit().putInt(key, value).commit()
    }
}
