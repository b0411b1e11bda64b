/*
 * Tests SusscefullActivity, which opens with pos and themePosition extras and shows a preview of
 * the applied choice. reset puts ad support into offline mode. The first test checks the photo for
 * several pos values and checks that the caption appears after two seconds. The second taps each
 * card and checks the screen it starts, the tabNo extra where one is expected, and that the screen
 * finishes.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.AdTestSupport
import android.app.Application
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import app.binding.DetailScrollBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SusscefullActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        AdTestSupport.reset()
        AdTestSupport.setOnline(false)
    }

    /**
     * Defaults to pos 1 and theme 3, and idles after setup so work posted at start has run before
     * the checks.
     */
    private fun launch(pos: Int = 1, theme: Int = 3): SusscefullActivity {
        val intent = Intent(app, SusscefullActivity::class.java).putExtra("pos", pos).putExtra("themePosition", theme)
        return Robolectric.buildActivity(SusscefullActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun showsTheAppliedPresetAndTheOkButtonAfterTwoSeconds() {
        // pos 2 with theme 20 gives a GradientDrawable photo; pos 1 sets a background and pos 3
        // sets a drawable instead.
        val screen = launch(2, 20)
        assertTrue(screen.binding!!.photo.drawable is GradientDrawable)
        assertEquals(View.INVISIBLE, screen.binding!!.caption.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, screen.binding!!.caption.visibility)
        assertTrue(launch(1, 25).binding!!.photo.background != null)
        assertTrue(launch(3, 40).binding!!.photo.drawable != null)
    }

    @Test
    fun buttonsLeadWhereTheySay() {
        // Each case holds the view to tap, the activity class it must start, and the expected
        // tabNo extra, or null where the tab is not checked.
        val cases = listOf<Triple<(DetailScrollBinding) -> View, String, Int?>>(
            Triple({ it.caption }, TypingTestKeyboardActivity::class.java.name, null),
            Triple({ it.summaryCard }, FontClass::class.java.name, null),
            Triple({ it.detailCard }, FontClass::class.java.name, null),
            Triple({ it.moreCard }, ThemeScreen::class.java.name, 1),
            Triple({ it.photoCard }, ThemeScreen::class.java.name, 2),
            Triple({ it.starCard }, CustomizeClass::class.java.name, 2),
            Triple({ it.bottomCard }, CustomizeClass::class.java.name, 0),
        )
        for ((view, target, tab) in cases) {
            val screen = launch()
            view(screen.binding!!).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(target, next.component!!.className)
            // getIntExtra returns -1 when tabNo is missing, which fails any expected tab.
            if (tab != null) assertEquals(target, tab, next.getIntExtra("tabNo", -1))
            assertTrue(target, screen.isFinishing)
        }
        // The icon only has to finish the screen; no started intent is checked.
        val screen = launch()
        screen.binding!!.icon.performClick()
        assertTrue(screen.isFinishing)
    }
}
