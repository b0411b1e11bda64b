/*
 * Walks IntroSideScreen's four-page pager with the next and previous buttons and checks when the
 * activity finishes, both through next on the last page and through back.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroSideScreenTest {
    @Test
    fun nextWalksFourPagesAndClosesBackSkips() {
        val guide = Robolectric.buildActivity(IntroSideScreen::class.java).setup().get()
        assertEquals(4, guide.viewPager.adapter!!.count)
        // Three taps move from page 0 to page 3. After stepping back to 2, one next reaches page 3
        // again without finishing, and only the next tap on the last page finishes.
        for (page in 1..3) {
            guide.binding.nextButton.performClick()
            assertEquals(page, guide.viewPager.currentItem)
        }
        guide.binding.previousButton.performClick()
        assertEquals(2, guide.viewPager.currentItem)
        guide.binding.nextButton.performClick()
        assertFalse(guide.isFinishing)
        guide.binding.nextButton.performClick()
        assertTrue(guide.isFinishing)

        val skipped = Robolectric.buildActivity(IntroSideScreen::class.java).setup().get()
        // From the first page, back finishes the guide at once.
        skipped.binding.backButton.performClick()
        assertTrue(skipped.isFinishing)
    }
}
