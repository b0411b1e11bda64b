/*
 * Sets AppCompat's default night mode to off for every AppCompat activity in the process.
 */
package startup

import androidx.appcompat.app.AppCompatDelegate

object AppInitializer {
    // The app's screens are drawn for the light theme only.
    @JvmStatic
    fun initialize() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
