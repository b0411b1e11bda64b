/*
 * Parses a Themes JSON string with Gson when called and returns its theme list, or an empty list
 * when parsing throws.
 */
package app.home

import android.util.Log
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Themes
import com.google.gson.Gson
import java.util.Collections
import java.util.concurrent.Callable

// kind 0 serves the theme customize screen, any other kind the keyboard view
class ThemeLoader(val kind: Int, val target: Any?, val json: String?) : Callable<Any?> {

    /**
     * Both branches return the same list; only a non-zero kind logs the parsed themes or the error
     * message.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                try {
                    // A null json makes fromJson return null, so reading themes throws and the
                    // catch returns an empty list.
                    Gson().fromJson(json, Themes::class.java).themes
                } catch (e: Exception) {
                    emptyList<Theme>()
                }
            }

            else -> {
                try {
                    val loaded = Gson().fromJson(json, Themes::class.java)
                    Log.e("checkingmytheme", loaded.themes.toString())
                    loaded.themes
                } catch (e: Exception) {
                    Log.e("checkingmytheme", e.message!!)
                    Collections.emptyList<Theme>()
                }
            }
        }
    }
}
