/*
 * Hosts a three-page ViewPager with a bottom tab bar, a keyboard preview button and an optional
 * banner ad. onCreate checks every required view, builds the binding, wires the click and page
 * listeners, and may open a page chosen by the "tabNo" extra. A tab button highlights its tab at
 * once, then either moves the pager or shows an interstitial and hands the move to a numbered
 * callback. Local broadcasts tie it to other screens: "CustomOrThemeScreen" finishes it, and
 * "activityBroad" posts a one-shot UI update guarded by uiUpdateState. The static
 * MainActivity.runningActivity flag is set true in onCreate, onStart and onResume, and false in
 * onPause.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import app.image.theme.ThemePagerAdapter
import ads.BannerAdManager
import ads.InterstitialAdManager
import app.support.AnalyticsLogger
import app.binding.ThemeScreenBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.ActionCallback
import app.callbacks.DispatchRunnable
import app.callbacks.TokenCallback
import app.clicks.ScreenSwitchListener
import app.clicks.ThemePageChangeListener
import listeners.ThemeSelectionListener
import app.media.ExifUtils
import app.prefs.AppPrefs
import app.background.KeyboardBottomSheet
import app.background.ThemeBottomSheetDialog
import startup.AppInitializer
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager.widget.ViewPager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class ThemeScreen : BaseClass(), View.OnClickListener, ThemeSelectionListener {

    var defaultTab = 1
    var pendingState = 0
    /**
     * Null until onCreate builds it; every binding!! below assumes onCreate has already run.
     */
    var binding: ThemeScreenBinding? = null
    var themePagerAdapter: ThemePagerAdapter? = null
    var appPrefs: AppPrefs? = null
    /**
     * Read-only alias that returns whatever appPrefs holds at the time of the call.
     */
    val preferences get() = appPrefs
    /**
     * Set only by onThemeSelected; its tag is reused when the preview sheet is shown, so before
     * any theme is picked the preview is shown with a null tag.
     */
    var themeBottomSheet: ThemeBottomSheetDialog? = null
    /**
     * Acts as a latch: 0 lets the next "activityBroad" broadcast post an update and flips it to 1,
     * so later broadcasts are ignored; in this file only onDestroy resets it to 0.
     */
    var uiUpdateState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadLocale()
        AppInitializer.initialize()
        // Inflated with no parent and attachToRoot false; the root is attached by setContentView
        // below.
        val view = this.layoutInflater.inflate(R.layout.activity_theme_screen, null, false)
        val backButton = requireChild(view, R.id.backBtn) as AppCompatImageView
        val bannerLayout = requireChild(view, R.id.banner_adView) as LinearLayout
        // Views whose results are discarded are looked up only so a layout missing them fails here
        // rather than later.
        requireChild(view, R.id.bottomParent) as ConstraintLayout
        val colorText = requireChild(view, R.id.c_tv) as TextView
        val colorIndicator = requireChild(view, R.id.c_view)
        val colorButton = requireChild(view, R.id.colorBtn) as LinearLayout
        val gradientText = requireChild(view, R.id.g_tv) as TextView
        val gradientIndicator = requireChild(view, R.id.g_view)
        val gradientButton = requireChild(view, R.id.gradientBtn) as LinearLayout
        requireChild(view, R.id.guid_top) as Guideline
        val imageText = requireChild(view, R.id.i_tv) as TextView
        val imageIndicator = requireChild(view, R.id.i_View)
        val imageButton = requireChild(view, R.id.imageBtn) as LinearLayout
        val keyboardPreviewButton = requireChild(view, R.id.previewKeyboard) as AppCompatImageView
        requireChild(view, R.id.testinput) as EditText
        requireChild(view, R.id.title_tv) as TextView
        val divider = requireChild(view, R.id.view)
        val viewPager = requireChild(view, R.id.viewPager) as ViewPager
        val root = view as ConstraintLayout
        binding = ThemeScreenBinding(root, backButton, bannerLayout, colorText, colorIndicator,
            colorButton, gradientText, gradientIndicator, gradientButton, imageText,
            imageIndicator, imageButton, keyboardPreviewButton, divider, viewPager)
        setContentView(root)

        // The shared AppPrefs instance and its private SharedPreferences file, named after the
        // package, are created only when no earlier screen has created them, so an existing
        // instance is reused.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE)
        }
        appPrefs = AppPrefs.instance

        MainActivity.runningActivity = true
        // Registered here and unregistered in onDestroy, so the close broadcast can finish this
        // screen at any point while it exists.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("CustomOrThemeScreen"))

        // keyboardBrodCast is only built here; onStart registers it, which relies on onCreate
        // always running before onStart.
        keyboardBrodCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "activityBroad" && uiUpdateState == 0) {
                    uiUpdateState = 1
                    // Posted with runOnUiThread so the update runs on the main thread whatever
                    // thread delivered the broadcast.
                    runOnUiThread(DispatchRunnable(5, this@ThemeScreen))
                }
            }
        }

        loadLocale()
        binding!!.colorButton.setOnClickListener(this)
        binding!!.gradientButton.setOnClickListener(this)
        binding!!.imageButton.setOnClickListener(this)
        binding!!.backButton.setOnClickListener(this)
        binding!!.keyboardPreviewButton.setOnClickListener(this)
        MainActivity.runningActivity = true

        // The adapter keeps a back-reference to this screen so its pages can reach it.
        themePagerAdapter = ThemePagerAdapter(this.supportFragmentManager).also {
            it.screen = this
        }
        binding!!.viewPager.setAdapter(themePagerAdapter)

        val themePageChangeListener = ThemePageChangeListener(this)
        binding!!.viewPager.addOnPageChangeListener(themePageChangeListener)

        val extras = this.intent
        if (extras != null) {
            // A missing extra or 0 leaves the pager on its first page, and values above 2 are
            // ignored; for example, tabNo = 2 opens page 2.
            val tabNo = extras.extras?.getInt("tabNo", 0)
            if (tabNo != null && tabNo != 0 && tabNo <= 2) {
                binding!!.viewPager.currentItem = tabNo
            }
        }

        // The banner is shown only when the device is online and the "themeBannerad" preference,
        // which defaults to true, is set; in every other case the banner container is hidden.
        if (AnalyticsLogger.isOnline(this)) {
            var themeBanner: Boolean? = null
            if (appPrefs != null) {
                themeBanner = ExifUtils.getBooleanPref(
                    AppPrefs.prefs, "themeBannerad", true)
            }
            if (themeBanner!!) {
                val bannerAd = BannerAdManager(this)
                bannerAd.loadBanner(binding!!.bannerLayout, false)
                binding!!.bannerLayout.setBackgroundColor(this.getResources().getColor(R.color.white))
            } else {
                binding!!.bannerLayout.visibility = View.GONE
            }
        } else {
            binding!!.bannerLayout.visibility = View.GONE
        }
    }

    // Finds a view the layout must contain; a missing one is a fatal error.
    private fun requireChild(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onClick(v: View) {
        // Each tab button first highlights its tab, then reads "themeBottomBtnads" (default true).
        // When it is true, an interstitial is shown and the page change is left to the callback,
        // which gets code 2, 1 or 3. When it is false, the pager moves straight to page 0, 1 or 2.
        when (v.id) {
            R.id.backBtn -> {
                AnalyticsLogger.logEvent(this, "theme_back_btn")
                onBackPressed()
            }
            R.id.colorBtn -> {
                AnalyticsLogger.logEvent(this, "theme_screen_color_theme_btn")
                selectColorTab()

                var themeAd: Boolean? = null
                if (appPrefs != null) {
                    themeAd = ExifUtils.getBooleanPref(AppPrefs.prefs, "themeBottomBtnads", true)
                }

                if (themeAd!!) {
                    InterstitialAdManager.getInstance().showAd(this, TokenCallback(2, this))
                } else {
                    binding!!.viewPager.setCurrentItem(0)
                }
            }
            R.id.gradientBtn -> {
                AnalyticsLogger.logEvent(this, "theme_screen_gradient_theme_btn")
                selectGradientTab()

                var themeAd: Boolean? = null
                if (appPrefs != null) {
                    themeAd = ExifUtils.getBooleanPref(AppPrefs.prefs, "themeBottomBtnads", true)
                }

                if (themeAd!!) {
                    InterstitialAdManager.getInstance().showAd(this, ScreenSwitchListener(1, this))
                } else {
                    binding!!.viewPager.setCurrentItem(1)
                }
            }
            R.id.imageBtn -> {
                AnalyticsLogger.logEvent(this, "theme_screen_image_theme_btn")
                selectImageTab()

                var themeAd: Boolean? = null
                if (appPrefs != null) {
                    themeAd = ExifUtils.getBooleanPref(AppPrefs.prefs, "themeBottomBtnads", true)
                }

                if (themeAd!!) {
                    InterstitialAdManager.getInstance().showAd(this, ActionCallback(3, this))
                } else {
                    binding!!.viewPager.setCurrentItem(2)
                }
            }
            // Builds a new KeyboardBottomSheet each time, passes it the system InputMethodManager,
            // shows it, and then clears MainActivity.keyboardFromBottomSheet.
            R.id.previewKeyboard -> {
                MainActivity.runningActivity = true
                AnalyticsLogger.logEvent(this, "theme_screen_keyboard_preview_btn")

                val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java) as InputMethodManager

                val ib = KeyboardBottomSheet()
                ib.inputMethodManager = imm

                val tag = themeBottomSheet?.tag
                ib.show(supportFragmentManager, tag)

                MainActivity.keyboardFromBottomSheet = false
            }
        }
    }

    /**
     * The chosen tab gets red text and a VISIBLE indicator, while the other two get the default
     * color and INVISIBLE indicators. INVISIBLE keeps their layout space, so the bar does not
     * shift. The two methods below follow the same pattern.
     */
    fun selectColorTab() {
        binding!!.colorText.setTextColor(this.getResources().getColor(R.color.red))
        binding!!.gradientText.setTextColor(this.getResources().getColor(R.color.bottom_tab_text_color))
        binding!!.imageText.setTextColor(this.getResources().getColor(R.color.bottom_tab_text_color))
        binding!!.colorIndicator.visibility = View.VISIBLE
        binding!!.gradientIndicator.visibility = View.INVISIBLE
        binding!!.imageIndicator.visibility = View.INVISIBLE
    }

    fun selectGradientTab() {
        binding!!.colorText.setTextColor(this.getResources().getColor(R.color.bottom_tab_text_color))
        binding!!.gradientText.setTextColor(this.getResources().getColor(R.color.red))
        binding!!.imageText.setTextColor(this.getResources().getColor(R.color.bottom_tab_text_color))
        binding!!.colorIndicator.visibility = View.INVISIBLE
        binding!!.gradientIndicator.visibility = View.VISIBLE
        binding!!.imageIndicator.visibility = View.INVISIBLE
    }

    fun selectImageTab() {
        binding!!.colorText.setTextColor(this.getResources().getColor(R.color.bottom_tab_text_color))
        binding!!.gradientText.setTextColor(this.getResources().getColor(R.color.bottom_tab_text_color))
        binding!!.imageText.setTextColor(this.getResources().getColor(R.color.red))
        binding!!.colorIndicator.visibility = View.INVISIBLE
        binding!!.gradientIndicator.visibility = View.INVISIBLE
        binding!!.imageIndicator.visibility = View.VISIBLE
    }

    /**
     * Finishes on any intent it is given; it is registered only for the "CustomOrThemeScreen"
     * action.
     */
    val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@ThemeScreen.finish()
        }
    }

    /**
     * Clears the update latch and removes both receivers. Any exception raised while removing
     * closeReceiver is caught and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiUpdateState = 0
        if (keyboardBrodCast != null) {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(keyboardBrodCast!!)
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * The flag stays false while the screen is in the background and is set true again on
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        MainActivity.runningActivity = false
    }

    /**
     * On every resume this reads the system's default input method and compares it with this app's
     * keyboard service. If they differ, or the setting cannot be parsed into a component,
     * OnboardingScreen is launched with screenPosition "fromOther".
     */
    override fun onResume() {
        super.onResume()
        MainActivity.runningActivity = true
        upp = true
        val checkKeyboardComp = ComponentName.unflattenFromString(
            Settings.Secure.getString(this.contentResolver, "default_input_method"))
        if (ComponentName(this,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService")
                .equals(checkKeyboardComp) != true) {
            val i = Intent(this, OnboardingScreen::class.java)
            i.putExtra("screenPosition", "fromOther")
            this.startActivity(i)
        }
    }

    /**
     * Registers the "activityBroad" receiver each time the screen starts; the matching unregister
     * happens only in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        loadLocale()
        MainActivity.runningActivity = true
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(keyboardBrodCast!!, IntentFilter("activityBroad"))
    }

    /**
     * Each selection creates and shows a new dialog for the given id and type and keeps it as the
     * latest sheet, whose tag the preview button reuses.
     */
    override fun onThemeSelected(themeId: Int, themeType: Int) {
        themeBottomSheet = ThemeBottomSheetDialog(themeId, themeType).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    /**
     * Increments the shared user-action counter by one and finishes without calling super; for
     * example, a counter of 4 becomes 5.
     */
    override fun onBackPressed() {
        appPrefs!!
        AppPrefs.setUserActionCounter(AppPrefs.getUserActionCounter() + 1)
        this.finish()
    }

    companion object {
        const val DEFAULT_TAB = 1
    }
}
