package app.clicks

import android.content.Intent
import ads.InterstitialAdManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

/**
 * The runtime type of owner must fit the kind used, or the casts throw ClassCastException.
 */
class ScreenSwitchListener(
    private val kind: Int,
    private val owner: Any?
) : InterstitialAdManager.OnAdCloseListener {
    /**
     * kind 0 needs a SettingScreen owner; any other kind needs a ThemeScreen. When v is true,
     * keyboard state is reset to 0 first.
     */
    override fun onAdFinished(v: Boolean) {
        when (kind) {
            0 -> {
                val screen = owner as SettingScreen
                if (v) {
                    screen.preferences!!.setKeyboardState(0)
                }
                // The flag is cleared before leaving. ThemeScreen gets "out" when opened from the
                // keyboard, "in" otherwise.
                if (screen.openedFromKeyboard) {
                    screen.openedFromKeyboard = false
                    val theme = Intent(screen, ThemeScreen::class.java).putExtra("keyboard", "out")
                    screen.startActivity(theme)
                    screen.finish()
                } else {
                    val theme = Intent(screen, ThemeScreen::class.java).putExtra("keyboard", "in")
                    screen.startActivity(theme)
                    screen.finish()
                }
            }

            else -> {
                val screen = owner as ThemeScreen
                val lock = ThemeScreen.Companion.DEFAULT_TAB
                if (v) {
                    screen.appPrefs!!.setKeyboardState(0)
                }
                screen.binding!!.viewPager.currentItem = 1
            }
        }
    }

}
