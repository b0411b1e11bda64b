/*
 * Builds the home screen inside a drawer layout, wires its buttons, and decides which ad, if any,
 * fills the ad area. onCreateView inflates the layout, looks up every required view by ID, and
 * packs the ones it keeps into a HomeContentBinding held by a DrawerBinding. onViewCreated then
 * reads preferences, loads a banner or native ad or hides the ad views, attaches click listeners
 * and builds the refresh receiver. onResume registers that receiver for "main_refresh" broadcasts
 * and onDestroyView unregisters it, so onViewCreated must run before the first onResume. The
 * binding field is shared by every later callback.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ButtonClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DispatchClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.SwitchClickListener
import app.binding.DrawerBinding
import app.binding.HomeContentBinding
import app.binding.SettingsBinding
import app.prefs.AppPrefs
import app.media.ExifUtils
import app.support.AnalyticsLogger
import ads.BannerAdManager
import ads.NativeAdManager
import androidx.appcompat.app.ActionBarDrawerToggle

class HomeFragment : Fragment() {
    /**
     * Set in onCreateView; onViewCreated, onPause and the receiver read it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DrawerBinding
    /**
     * Holds the shared AppPrefs instance, null until onViewCreated assigns it; getPrefs returns it
     * as is.
     */
    var settings: AppPrefs? = null
    /**
     * Built in onViewCreated; onResume force-unwraps it, so it must be assigned before the
     * fragment first resumes.
     */
    var refreshReceiver: BroadcastReceiver? = null
    /**
     * Both flags are reset to true on every resume.
     */
    var resumed = true
    var isLanguageClickable = true

    fun getPrefs(): AppPrefs? = settings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fails on the first required view the layout lacks
        fun <T : View> findChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Inflated without a parent, so the root's own layout params are not applied here; the
        // root is later cast to DrawerLayout and returned.
        val root = layoutInflater.inflate(R.layout.main_act, null, false)
        val contentRoot = findChild<View>(root, R.id.Main)
        val bannerContainer = findChild<LinearLayout>(contentRoot, R.id.banner_adView)
        val infoButton = findChild<ConstraintLayout>(contentRoot, R.id.constraintLayoutguide)
        val settingsButton = findChild<ConstraintLayout>(contentRoot, R.id.constraintLayoutsetting)
        val typingTestButton = findChild<ConstraintLayout>(contentRoot, R.id.constraintLayouttestkeybord)
        val themesButton = findChild<ConstraintLayout>(contentRoot, R.id.constraintLayouttheme)
        // Lookups whose results are dropped still throw if the view is missing, so the layout must
        // contain every one of these IDs.
        findChild<ImageView>(contentRoot, R.id.cus_icon)
        findChild<TextView>(contentRoot, R.id.cust_tv)
        val switchButton = findChild<ConstraintLayout>(contentRoot, R.id.customizeBtn)
        findChild<AppCompatImageView>(contentRoot, R.id.drawer_icon)
        val backButton = findChild<ConstraintLayout>(contentRoot, R.id.fontBtn)
        findChild<ImageView>(contentRoot, R.id.font_icon)
        findChild<TextView>(contentRoot, R.id.font_tv)
        findChild<Guideline>(contentRoot, R.id.guid_center)
        findChild<Guideline>(contentRoot, R.id.guid_top)
        findChild<ImageView>(contentRoot, R.id.guide_icon)
        val headerText = findChild<TextView>(contentRoot, R.id.guide_tv)
        val headerIcon = findChild<AppCompatImageView>(contentRoot, R.id.languageChangeBtn)
        val bannerCard = findChild<CardView>(contentRoot, R.id.linearLayout)
        val fallbackText = findChild<TextView>(contentRoot, R.id.loadinge)
        findChild<LottieAnimationView>(contentRoot, R.id.lotti)
        findChild<LottieAnimationView>(contentRoot, R.id.lotti2)
        val nativeAdContainer = findChild<FrameLayout>(contentRoot, R.id.native_add_two)
        findChild<ImageView>(contentRoot, R.id.setting_icon)
        val footerText = findChild<TextView>(contentRoot, R.id.setting_tv)
        findChild<ImageView>(contentRoot, R.id.test_kb_icon)
        val titleText = findChild<TextView>(contentRoot, R.id.test_keyboard)
        findChild<ImageView>(contentRoot, R.id.theme_icon)
        val subtitleText = findChild<TextView>(contentRoot, R.id.theme_tv)
        val detailText = findChild<TextView>(contentRoot, R.id.title_tv)
        // Throws ClassCastException unless the Main view is a ConstraintLayout; the result of the
        // cast is not kept.
        contentRoot as ConstraintLayout
        val content = HomeContentBinding(
            bannerContainer, infoButton, settingsButton, typingTestButton, themesButton,
            switchButton, backButton, headerText, headerIcon, bannerCard, fallbackText,
            nativeAdContainer, footerText, titleText, subtitleText, detailText
        )
        // The drawer panel is bound separately through SettingsBinding.bind.
        val settingsView = findChild<View>(root, R.id.drawer)
        val settingsBinding = SettingsBinding.bind(settingsView)
        val drawer = root as DrawerLayout
        // The root DrawerLayout fills two constructor slots.
        binding = DrawerBinding(drawer, content, settingsBinding, drawer)
        return binding.drawer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshReceiver?.let {
            // Unregisters only when onViewCreated has built the receiver; requireActivity throws
            // if the fragment is already detached.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open drawer, so the screen comes back with its drawers shut.
        binding.nestedDrawer.closeDrawers()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        isLanguageClickable = true
        Log.e("checkingmyresume", "I am resume")
        // The !! throws if onViewCreated has not run yet; registration happens on each resume,
        // with the same action that the receiver checks.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            refreshReceiver!!,
            IntentFilter("main_refresh")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireActivity()
        // Creates the shared AppPrefs and its SharedPreferences, named after the package and
        // opened with private mode 0, only on first use; later views reuse them.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.prefs = context.getSharedPreferences(context.packageName, 0)
        }
        settings = AppPrefs.instance
        // Banner path: ads enabled and "banmer_native_home_screen" true, which defaults to true
        // when unset. The !! could throw only if settings were null, and it was just assigned from
        // AppPrefs.instance.
        if (AnalyticsLogger.isAdsEnabled(requireContext()) && (if (settings != null) ExifUtils.getBooleanPref(
                AppPrefs.prefs,
                "banmer_native_home_screen",
                true
            ) else null)!!
        ) {
            val bannerAdManager = BannerAdManager(requireActivity() as AppCompatActivity)
            bannerAdManager.loadFallbackBanner(
                binding.content.bannerContainer,
                binding.content.fallbackText
            )
        } else {
            // Reached when ads are off or the banner flag is false; with ads on, the flag read
            // here is false, so the native check below runs.
            if (AnalyticsLogger.isAdsEnabled(requireContext())) {
                if (!(if (settings != null) ExifUtils.getBooleanPref(
                        AppPrefs.prefs,
                        "banmer_native_home_screen",
                        true
                    ) else null)!!
                ) {
                    // Loads a native ad only when "new_main_screen_native" is true, default false;
                    // if it is false, nothing is loaded and the ad views keep their layout
                    // visibility.
                    if ((if (settings != null) ExifUtils.getBooleanPref(
                            AppPrefs.prefs,
                            "new_main_screen_native",
                            false
                        ) else null)!!
                    ) {
                        Log.e("checkingnative", "Native is called")
                        val nativeAdManager = NativeAdManager(requireActivity() as AppCompatActivity)
                        nativeAdManager.loadNativeAd(
                            binding.content.nativeAdContainer,
                            binding.content.fallbackText
                        )
                    }
                } else {
                    binding.content.bannerCard.visibility = View.GONE
                    binding.content.nativeAdContainer.visibility = View.GONE
                    binding.content.fallbackText.visibility = View.GONE
                }
            } else {
                // With ads disabled, the banner card, native container and fallback text are all
                // hidden.
                binding.content.bannerCard.visibility = View.GONE
                binding.content.nativeAdContainer.visibility = View.GONE
                binding.content.fallbackText.visibility = View.GONE
            }
        }
        // These listeners, like DispatchClickListener, receive the same constant 5 along with the
        // fragment.
        binding.content.backButton.setOnClickListener(ButtonClickListener(5, this))
        binding.content.switchButton.setOnClickListener(SwitchClickListener(5, this))
        // Rebuilt on each onViewCreated; on a "main_refresh" broadcast it reloads the four home
        // texts from the current resources and ignores any other action.
        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "main_refresh") {
                    binding.content.titleText.text = resources.getString(R.string.welcome_title)
                    binding.content.subtitleText.text = resources.getString(R.string.themes)
                    binding.content.headerText.text = resources.getString(R.string.main_header)
                    binding.content.footerText.text = resources.getString(R.string.wlecome_content)
                }
            }
        }
        // These four listeners get both the fragment and its root view.
        binding.content.typingTestButton.setOnClickListener(TypingTestClickListener(this, view))
        binding.content.themesButton.setOnClickListener(ThemesClickListener(this, view))
        binding.content.infoButton.setOnClickListener(InfoClickListener(this, view))
        binding.content.settingsButton.setOnClickListener(SettingsClickListener(this, view))
        binding.content.headerIcon.setOnClickListener(DispatchClickListener(5, this))
        val activity = requireActivity()
        // Hooks the toggle to the drawer's open and close events; syncState then matches the
        // toggle indicator to the drawer's current state.
        val toggle = ActionBarDrawerToggle(activity, binding.nestedDrawer, R.string.nav_open, R.string.nav_close)
        binding.nestedDrawer.addDrawerListener(toggle)
        toggle.syncState()
    }

    /**
     * Asks InputMethodManager to show the system keyboard chooser; requireContext throws if the
     * fragment is not attached.
     */
    @Suppress("deprecation")
    fun showKeyboardPicker() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showInputMethodPicker()
    }

    companion object {
        const val NONE = 0
    }
}
