package app.themes

import androidx.fragment.app.s_2
import pager.PagerFragmentAdapter

class OnboardingPagerAdapter(activity: s_2) :
    PagerFragmentAdapter(activity) {
    /**
     * Always three pages, so the pager asks only for positions 0 to 2.
     */
    override fun getItemCount(): Int {
        return 3 // Number of fragments
    }
}
