/*
 * On a main_refresh local broadcast, schedules RefreshHintRunnable to reset the translate screen's
 * hint and button labels.
 */
package app.ui.translate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler

    class MainRefreshReceiver  ( val fragment: TranslateFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("main_refresh" == intent.getAction()) {
                // Handler() binds to the looper of the thread running onReceive.
                Handler().postDelayed(
                    RefreshHintRunnable(this),
                    100L
                )
            }
        }
    }
