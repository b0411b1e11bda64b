package app.clicks

import androidx.viewpager.widget.ViewPager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

class ThemePageChangeListener(private val screen: ThemeScreen) : ViewPager.h {
    override fun a(state: Int) {
        when (state) {
            0 -> {
                screen.onIdle()
            }

            1 -> {
                screen.onDragging()
            }

            2 -> {
                screen.onSettling()
            }
        }
        // One-shot: setting pendingState to 1 stops later state changes from moving the pager
        // again.
        if (screen.pendingState == 2) {
            screen.binding!!.viewPager.currentItem = state
            screen.pendingState = 1
        }
    }
}
