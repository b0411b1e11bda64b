/*
 * Tests MainActivity and its HomeFragment under Robolectric. Each test resets the AppPrefs statics
 * and marks the keyboard as default first. launch() builds the activity, runs the main looper and
 * discards the activity start queued during creation. open() clicks a control and reports which
 * screen was started. registerHandler() makes the package manager resolve an intent, so code that
 * checks for a handler finds one. The tests cover the home buttons and the rule that sends the
 * user to the keyboard picker when another keyboard is default. They also cover the header and
 * drawer links, the language dialog, the rating dialog, the exit dialog and the
 * notification-permission request.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import ads.AdTestSupport
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import app.background.ExitDialogFragment
import app.home.HomeFragment
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.IntroSideScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TranslatorActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun reset() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        AdTestSupport.setDefaultKeyboard(true)
    }

    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        // Drops the notification-permission request made on create.
        shadowOf(activity).clearNextStartedActivities()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun home() = activity.supportFragmentManager.findFragmentById(R.id.mainFrame) as HomeFragment

    // Clicks a view and returns the class name of the screen it started (null for none).
    private fun open(click: () -> Unit): String? {
        // Every click starts from a freshly resumed activity, so a click's effect does not depend
        // on the previous one.
        controller.pause().resume()
        click()
        // Two seconds of looper time let starts posted with a delay run before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The result is null when the click started nothing.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    private fun registerHandler(intent: Intent) {
        // The package and class names are arbitrary; the package manager only needs some activity
        // to resolve to.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "handler"; name = "Handler" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, info)
    }

    @Test
    fun homeButtonsOpenTheirScreens() {
        launch()
        val content = home().binding.content
        assertEquals(TypingTestKeyboardActivity::class.java.name, open { content.typingTestButton.performClick() })
        assertEquals(ThemeScreen::class.java.name, open { content.themesButton.performClick() })
        assertEquals(IntroSideScreen::class.java.name, open { content.infoButton.performClick() })
        assertEquals(SettingScreen::class.java.name, open { content.settingsButton.performClick() })
        assertEquals(CustomizeClass::class.java.name, open { content.switchButton.performClick() })
        // With the keyboard set as default, each home button goes straight to its own screen.
        assertEquals(FontClass::class.java.name, open { content.backButton.performClick() })
    }

    @Test
    fun withAnotherDefaultKeyboardThemesSettingsAndTypingTestOpenThePicker() {
        AdTestSupport.setDefaultKeyboard(false)
        launch()
        val content = home().binding.content
        for (button in listOf(content.themesButton, content.settingsButton, content.typingTestButton)) {
            // The flag is cleared before each button, so each assertion proves that this button
            // set it.
            activity.checkingfocusing = false
            // When another keyboard is default, these buttons start no screen; they set
            // checkingfocusing instead.
            assertNull(open { button.performClick() })
            assertTrue(activity.checkingfocusing)
        }
    }

    @Test
    fun headerOpensLanguageAndTranslatorAndItsDialogSwitchesLanguage() {
        launch()
        assertEquals(TranslatorActivity::class.java.name, open { activity.binding.header.secondRow.performClick() })
        assertEquals(LanguageScreen::class.java.name, open { activity.binding.header.languageIcon.performClick() })
        val content = home().binding.content
        for ((code, label) in listOf("am" to "ቁልፍ ሰሌዳ ሞክር", "en" to "Test Keyboard")) {
            controller.pause().resume()
            content.headerIcon.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The radio ids are spelled as in the layout.
            dialog.findViewById<RadioButton>(if (code == "am") R.id.emharicRadio else R.id.englichRadio).performClick()
            dialog.findViewById<TextView>(R.id.applayBtn).performClick()
            idle()
            assertFalse(dialog.isShowing)
            assertEquals(code, AppPrefs.language)
            // Labels re-read by LanguageClickListener and by the "main_refresh" receivers.
            assertEquals(label, content.titleText.text.toString())
            assertEquals(activity.getString(R.string.rate_us), activity.binding.header.firstLabel.text.toString())
            assertEquals(activity.getString(R.string.rate_us), home().binding.navigation.birthdayText.text.toString())
        }
    }

    @Test
    fun drawerSharesThisAppAndOpensPrivacyPolicy() {
        launch()
        // The menu icon opens the drawer from the start edge.
        activity.binding.header.menuIcon.performClick()
        // Nothing draws under Robolectric, so the drawer's slide is stepped by hand.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            activity.binding.drawer.computeScroll()
        }
        assertTrue(activity.binding.drawer.isDrawerOpen(GravityCompat.START))
        activity.binding.settings.genderRow.performClick()
        // The share action wraps an ACTION_SEND intent in a chooser; the inner intent is read from
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with this app's store id, taken from BuildConfig.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + BuildConfig.APPLICATION_ID))

        val policy = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacyPolicy)))
        activity.binding.settings.addressRow.performClick()
        // Before any handler exists the link cannot resolve, so only a toast is shown.
        assertEquals("Privacy policy page is not found!", ShadowToast.getTextOfLatestToast())
        registerHandler(policy)
        activity.binding.settings.addressRow.performClick()
        // Once a handler is registered, the same row starts a view of the policy URI.
        assertEquals(policy.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun headerThirdRowAndDrawerMoreAppsOpenThePublishersStorePage() {
        launch()
        activity.binding.header.thirdRow.performClick()
        // The third row shows its check mark when clicked.
        assertEquals(android.view.View.VISIBLE, activity.binding.header.thirdCheck.visibility)
        val store = shadowOf(activity).nextStartedActivity.dataString!!
        assertTrue(store.startsWith("market://search?q=pub:"))
        activity.binding.settings.phoneRow.performClick()
        // The drawer's more-apps row starts the same publisher page as the header's third row.
        assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)
    }

    // Opens the rate dialog, clicks the given stars, submits and returns the dialog.
    private fun rate(vararg stars: Int): android.app.AlertDialog {
        activity.binding.settings.birthdayRow.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Each id is a star switch, and each click toggles it.
        stars.forEach { dialog.findViewById<SwitchCompat>(it).performClick() }
        dialog.findViewById<TextView>(R.id.submitText).performClick()
        idle()
        return dialog
    }

    @Test
    fun rateUsSendsLowRatingsToMailAndHighOnesToTheStore() {
        launch()
        // A mailto handler must resolve, or the low-rating path would have nowhere to send the
        // user.
        registerHandler(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
        val store = "market://details?id=" + activity.packageName
        // Submitting with no clicks sends the dialog's starting state, which goes to the store
        // just as five stars do.
        for (stars in listOf(intArrayOf(), intArrayOf(R.id.star5))) {
            assertFalse(rate(*stars).isShowing)
            assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)
        }
        // Two stars, three stars, or star 1 clicked twice (it ends checked again) all count as low
        // ratings and go to mail.
        for (stars in listOf(intArrayOf(R.id.star2), intArrayOf(R.id.star3), intArrayOf(R.id.star1, R.id.star1))) {
            assertFalse(rate(*stars).isShowing)
            assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
        }
        // Unchecking star 1 leaves no rating: the dialog stays open and asks for one.
        assertTrue(rate(R.id.star1).isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please Rate First", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backOpensExitDialogWhoseButtonsStayOrLeave() {
        launch()
        // Back does not finish the activity; it adds ExitDialogFragment, and exactly one must
        // exist.
        activity.onBackPressed()
        idle()
        var exit = activity.supportFragmentManager.fragments.filterIsInstance<ExitDialogFragment>().single()
        exit.view!!.findViewById<TextView>(R.id.cancel_btn).performClick()
        idle()
        // Cancel removes the dialog fragment and the activity keeps running.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ExitDialogFragment })
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        idle()
        exit = activity.supportFragmentManager.fragments.filterIsInstance<ExitDialogFragment>().single()
        exit.view!!.findViewById<TextView>(R.id.exitBtm).performClick()
        // The exit path finishes the activity only after a delay, so up to six seconds of looper
        // time is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationPermissionIsRequestedAndItsToastShowsOnce() {
        val permission = "android.permission.POST_NOTIFICATIONS"
        // Built directly rather than through launch(), so the request queued during creation is
        // still there to check.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // A grant result of 0 means PERMISSION_GRANTED, which produces the confirmation toast.
        activity.onRequestPermissionsResult(activity.NOTIFICATION_PERMISSION_REQUEST_CODE, arrayOf(permission), intArrayOf(0))
        assertEquals("Notification permission granted", ShadowToast.getTextOfLatestToast())
        // With the permission granted beforehand, a new launch must neither ask for it nor show
        // the toast.
        shadowOf(app).grantPermissions(permission)
        ShadowToast.reset()
        launch()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
