/*
 * Handles taps on a button in the typing-test keyboard screen. Kind 0 opens CustomizeClass on tab
 * 2, and any other kind opens FontClass. A tap acts only while the activity's isResumed flag is
 * true, and it clears that flag first, so repeated taps are ignored until something sets it true
 * again. Before starting the next activity, each path hides the soft keyboard for the input field,
 * logs an analytics event and sends a local "CustomOrThemeScreen" broadcast.
 */
package app.clicks

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialogs.DialogHelper
import app.support.AnalyticsLogger
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity

class KeysButtonClickListener(
    private val activity: TypingTestKeyboardActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (activity.isResumed) {
                    // Clearing the flag before any other work means a quick double tap gets
                    // through this block only once.
                    activity.isResumed = false
                    DialogHelper.hideKeyboard(
                        activity,
                        activity.binding.inputText
                    )
                    AnalyticsLogger.logEvent(
                        activity,
                        "text_keyboard_keys_btn"
                    )
                    // The broadcast is sent before startActivity, so receivers in this process get
                    // it first.
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(Intent("CustomOrThemeScreen"))
                    val custom: Intent =
                        Intent(
                            activity,
                            CustomizeClass::class.java
                        )
                    // Tab index 2 picks which CustomizeClass tab opens;
                    // CustomThemesButtonClickListener opens the same activity with 0.
                    custom.putExtra("tabNo", 2)
                    activity.startActivity(
                        custom
                    )
                }
            }

            else -> {
                if (activity.isResumed
                ) {
                    activity.isResumed = false
                    DialogHelper.hideKeyboard(
                        activity,
                        activity.binding.inputText
                    )
                    // This logs the same event name as the fonts path in
                    // CustomThemesButtonClickListener, so font taps from both buttons are counted
                    // under one name.
                    AnalyticsLogger.logEvent(
                        activity,
                        "text_keyboard_fonts_btn"
                    )
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(Intent("CustomOrThemeScreen"))
                    val fontClass = Intent(
                        activity,
                        FontClass::class.java
                    )
                    activity.startActivity(
                        fontClass
                    )
                }
            }
        }
    }
}
