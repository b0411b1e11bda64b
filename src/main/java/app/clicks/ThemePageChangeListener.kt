/*
 * Keeps ThemeScreen's tab highlight in step with its view pager. Only page selection is handled,
 * and positions outside 0 to 2 highlight no tab.
 */
package app.clicks

import androidx.viewpager.widget.ViewPager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

class ThemePageChangeListener(private val screen: ThemeScreen) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    // The page shown now gets its tab highlighted.
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                screen.selectColorTab()
            }

            1 -> {
                screen.selectGradientTab()
            }

            2 -> {
                screen.selectImageTab()
            }
        }
        // A pendingState of 2 puts the pager on the selected page and lowers the state to 1, so
        // this runs only once for each pending switch.
        if (screen.pendingState == 2) {
            screen.binding!!.viewPager.currentItem = position
            screen.pendingState = 1
        }
    }
}
