/*
 * Supplies the three theme-picker pages and hands screen to each page as its pick listener. screen
 * must be set before a page is first created; ThemeImageFragment can recover a missing listener
 * from its host in onAttach.
 */
package app.image.theme

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

class ThemePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var screen: ThemeScreen? = null
    override fun getCount(): Int {
        return 3
    }

    // Page 0 colour, 1 gradient, 2 image; each list reports its picks to screen.
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ThemeFragment().also { it.themeListener = screen }
        1 -> GradientThemeFragment().also { it.themeListener = screen }
        else -> ThemeImageFragment().also { it.themeScreen = screen }
    }
}
