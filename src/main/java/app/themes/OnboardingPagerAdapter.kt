/*
 * Feeds a ViewPager2 three fragment pages, which FragmentStateAdapter creates on demand; positions
 * 0 and 1 map to fixed fragments and any other position to KeysFragment.
 */
package app.themes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.KeysFragment
import app.home.ThemeCustomizeFragment

class OnboardingPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    /**
     * Must match the cases in createFragment below.
     */
    override fun getItemCount(): Int {
        return 3 // Number of fragments
    }

    // Themes, wallpapers, keys: the order of CustomizeClass's three tabs.
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ThemeFragment()
        1 -> ThemeCustomizeFragment()
        else -> KeysFragment()
    }
}
