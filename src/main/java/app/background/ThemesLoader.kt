/*
 * Packages either job as a Callable, so it can be submitted wherever a Callable is accepted and
 * its result read back.
 */
package app.background

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Themes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.concurrent.Callable

// Kind 0 parses the theme list from JSON; any other kind applies remote config settings.
class ThemesLoader(val target: Any?,
                   val kind: Int,
                   val argument: Any?) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call(): Any? {
        // For kinds other than 0, the result is the Task from setConfigSettingsAsync. A wrong
        // target or argument type throws ClassCastException out of call.
        return when (kind) {
            0 -> {
                val json = argument as String
                var loadedThemes: List<*>

                // Malformed JSON, or JSON that maps to null, is caught here and yields an empty
                // list instead of an exception.
                try {
                    val gson = Gson()
                    val themes = gson.fromJson(json, Themes::class.java)
                    loadedThemes = themes.themes
                } catch (e: Exception) {
                    loadedThemes = emptyList<Any>()
                }
                loadedThemes
            }
            else -> (target as FirebaseRemoteConfig).setConfigSettingsAsync(
                argument as FirebaseRemoteConfigSettings
            )
        }
    }
}
