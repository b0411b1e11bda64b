/*
 * Opens IntroSideScreen from the home screen's info button, at most once while fragment.resumed
 * stays false. A tap clears that flag, increments settings.userActionCounter (throwing if settings
 * is null) and logs an analytics event. It then disables the button and posts TaskRunnable2 on it
 * with a one-second delay before starting the activity.
 */
package app.home

import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import app.callbacks.TaskRunnable2
import app.support.AnalyticsLogger
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.IntroSideScreen

class InfoClickListener(
        val fragment: HomeFragment,
        val view: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.resumed) {
            fragment.resumed = false
            fragment.settings!!.userActionCounter++

            AnalyticsLogger.logEvent(fragment.requireContext(), "main_screen_info_btn")

            AlphaAnimation(1f, 0.6f)
            view.isEnabled = false
            view.postDelayed(TaskRunnable2(5, view), 1000)

            fragment.startActivity(
                    Intent(fragment.activity, IntroSideScreen::class.java)
            )
        }
    }
}
