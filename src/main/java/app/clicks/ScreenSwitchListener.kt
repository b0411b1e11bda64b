/*
 * Serves two callback roles, and the type of owner decides which one works. After an interstitial
 * ad closes, it moves from the settings screen to the theme screen or changes the theme screen's
 * page. As a MessageStore database action, it clears dropped log events and stamps the metrics
 * upload time. Every path casts owner, so a kind or owner that does not match the callback that
 * fires throws ClassCastException.
 */
package app.clicks

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import ads.InterstitialAdManager
import app.store.MessageStore
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

class ScreenSwitchListener(
    private val kind: Int,
    private val owner: Any?
) : InterstitialAdManager.OnAdCloseListener, MessageStore.DatabaseAction {
    /**
     * kind 0 needs a SettingScreen owner; any other kind needs a ThemeScreen. When status is true,
     * keyboard state is reset to 0 first.
     */
    override fun onAdFinished(status: Boolean) {
        when (kind) {
            0 -> {
                val screen = owner as SettingScreen
                if (status) {
                    screen.preferences!!.setKeyboardState(0)
                }
                // The openedFromKeyboard flag is cleared and passed on as keyboard "out";
                // otherwise "in" is passed. The settings screen finishes either way.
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
                if (status) {
                    screen.appPrefs!!.setKeyboardState(0)
                }
                // Moves the pager to page 1, which ThemePageChangeListener treats as the gradient
                // tab.
                screen.binding!!.viewPager.currentItem = 1
            }
        }
    }

    override fun apply(db: Any?): Any? {
        val store = owner as MessageStore
        val sqLiteDatabase = db as SQLiteDatabase
        MessageStore.LOG_TAG
        // The dropped-event rows are deleted first, then last_metrics_upload_ms is set to
        // store.clock.now(); the method always returns null.
        sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
        sqLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
            .execute()
        return null
    }
}
