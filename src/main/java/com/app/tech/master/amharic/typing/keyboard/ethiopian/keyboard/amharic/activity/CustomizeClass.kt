/*
 * Runs the three-tab customisation screen: a ViewPager2 with highlighted tab headers, a banner ad,
 * and an offline overlay that replaces the content while there is no network. onCreate binds the
 * views and registers the finish receiver. It then builds the content at once through reconnect(),
 * or shows the overlay and sets pendingReconnect, leaving the build to the connectivity observer
 * or the first "activityBroad" broadcast. reconnect() may run several times; adShown and
 * reconnectCount limit the banner load and the page callback to one each, while listeners and the
 * pager adapter are replaced on every call.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import ads.BannerAdManager
import app.binding.CustomizeActivityBinding
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import app.support.ConnectivityLiveData
import app.themes.OnboardingPagerAdapter
import viewmodel.CustomizeModelOwner
import app.home.ThemeCustomizeFragment
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.CloseClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ButtonClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.IconClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.PageTabClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DialogActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ScreenActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.TabClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomizeClass : BaseClass() {
    /**
     * Assigned in onCreate before any other member reads it, and that includes the click
     * listeners, which receive this activity.
     */
    lateinit var binding: CustomizeActivityBinding
    /**
     * Set to true once a banner load starts, so later reconnect() calls skip the ad block. It
     * stays false when the banner is disabled or there is no connection, so the next call checks
     * again.
     */
    private var adShown = false
    /**
     * Incremented on every reconnect(); the value 1 marks the first call, the only one that
     * registers the page callback.
     */
    private var reconnectCount = 0
    /**
     * Created in onCreate before reconnect() can run. reconnect() reads the banner flag only when
     * this is non-null.
     */
    private var adManager: AppPrefs? = null
    /**
     * True while the offline overlay is showing and the content has not been built. The
     * connectivity observer clears it before calling reconnect().
     */
    private var pendingReconnect = false
    // The offline overlay's button reads these names.
    var isShowNet by this::pendingReconnect
    /**
     * Read-only view of adManager; it is null until onCreate assigns it.
     */
    val prefs get() = adManager
    /**
     * Never assigned in this class; while it is null, newAdapter is null as well.
     */
    var wallpaperFragment: ThemeCustomizeFragment? = null
    val newAdapter get() = wallpaperFragment?.newAdapter
    /**
     * A 0/1 latch: only the first "activityBroad" broadcast triggers reconnect(). onDestroy sets
     * it back to 0.
     */
    private var broadcastHandled = 0
    private val modelOwner by lazy { ViewModelProvider(CustomizeModelOwner(this)) }
    /**
     * Finishes this activity on the "CustomOrThemeScreen" local broadcast, which ClickDispatcher
     * case 1 sends before opening ThemeScreen.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadLocale()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Binds the layout's views; a missing one fails with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_customize_class, null, false)
        // Before each lookup, missingId is set to the ID about to be searched. When a lookup
        // returns null, it therefore still names the absent view. For example, if R.id.card is
        // missing, the block returns null right after missingId = R.id.card, and the exception
        // reports that resource name.
        var missingId = R.id.apply
        binding = run bind@{
            val actionText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.backBtn
            val headerIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.backBtnnointerent
            val dialogIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.banner_adView
            val adContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.card
            val actionCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@bind null
            missingId = R.id.connectBtn
            val screenActionCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@bind null
            missingId = R.id.contextView
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.customizeKeycard
            val thirdTab = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.customizeKeytext
            val thirdTabText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.customizecard
            val secondTab = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.customizetext
            val secondTabText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.lin
            // Some lookups discard their result: they only check that the view exists, and the
            // binding holds no reference to it.
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.logo
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            // The inflated root itself must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.noInternetView
            val noInternetLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.nointernet
            val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.nointernettext
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.nointernettext1
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tTv1
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tTv2
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.themecard
            val firstTab = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.themetext
            val firstTabText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.title_tv
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.title_tv1
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@bind null
            CustomizeActivityBinding(
                root, actionText, headerIcon, dialogIcon, adContainer, actionCard,
                screenActionCard, contentLayout, thirdTab, thirdTabText, secondTab,
                secondTabText, noInternetLayout, innerLayout, firstTab, firstTabText, viewPager
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)
        adManager = AppPrefs(this)
        AppCache.keyWidth = 0
        AppCache.keyHeight = 0
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                finishReceiver, IntentFilter("CustomOrThemeScreen")
            )
        // keyboardBrodCast is inherited rather than declared here. It is assigned in onCreate,
        // which runs before onStart registers it with a non-null assertion, and it is unregistered
        // in onDestroy.
        keyboardBrodCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "activityBroad") {
                    // React to the first broadcast only
                    if (broadcastHandled == 0) {
                        broadcastHandled = 1
                        // reconnect() changes view visibility and listeners, so it is posted to
                        // the UI thread.
                        runOnUiThread {
                            reconnect()
                        }
                    }
                }
            }
        }
        // With a network, the content is built immediately and pendingReconnect stays false, so
        // the observer below never rebuilds it. Without one, only the overlay shows until a
        // connection appears.
        if (BannerAdManager.isNetworkAvailable(this)) reconnect()
        else {
            binding.contentLayout.visibility = View.GONE
            binding.noInternetLayout.visibility = View.VISIBLE
            pendingReconnect = true
        }
        // This observer is bound to this activity's lifecycle. pendingReconnect is cleared before
        // reconnect() runs, so a repeated "connected" emission does not build the content again.
        ConnectivityLiveData(this).observe(this) { isConnected ->
            if (isConnected && pendingReconnect) {
                pendingReconnect = false
                reconnect()
            }
        }
        // Set in onCreate regardless of connectivity, unlike the listeners that reconnect() wires.
        binding.screenActionCard.setOnClickListener(
            ScreenActionListener(
                1, this
            )
        )
    }

    /**
     * Shows the content, hides the overlay, and wires the screen. It can be reached from onCreate,
     * from the connectivity observer, and from the broadcast receiver; each guard
     * (pendingReconnect, broadcastHandled) covers only its own path.
     */
    fun reconnect() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.noInternetLayout.visibility = View.GONE
        reconnectCount++
        Log.d("onReconnect", "onReconnect $reconnectCount")
        if (!adShown) {
            if (AnalyticsLogger.isConnected(this)) {
                // The banner flag "customizethemeBanneradads" defaults to true. isEnabled would be
                // null only if adManager were null, and onCreate assigns adManager first.
                val isEnabled = if (adManager != null) {
                    AppPrefs.prefs!!.getBoolean("customizethemeBanneradads", true)
                } else null

                if (isEnabled!!) {
                    adShown = true
                    BannerAdManager(this).loadBanner(binding.adContainer, false)
                    binding.adContainer.setBackgroundColor(resources.getColor(R.color.trasparent_bg))
                } else {
                    binding.adContainer.visibility = View.GONE
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }
        }
        binding.dialogIcon.setOnClickListener(
            DialogActionListener(
                1, this
            ),
        )
        binding.actionCard.setOnClickListener(
            app.clicks.ActionClickListener(
                0, this
            ),
        )
        // A new adapter on each call replaces the pager's previous one.
        val simpleFragmentAdapter = OnboardingPagerAdapter(this)
        binding.viewPager.adapter = simpleFragmentAdapter
        binding.headerIcon.setOnClickListener(
            IconClickListener(
                1, this
            ),
        )
        binding.firstTab.setOnClickListener(
            PageTabClickListener(
                this, 1
            ),
        )
        binding.secondTab.setOnClickListener(
            TabClickListener(
                1, this
            ),
        )

        binding.thirdTab.setOnClickListener(CloseClickListener(1, this))


        // Position 0 highlights the first tab, position 1 the second, and any higher position the
        // third. Each branch resets the other two headers to transparent with white_100 text. Only
        // position 0 changes actionText, making it INVISIBLE; the other positions leave its
        // visibility as it was.
        val onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {

                when (position) {
                    0 -> {
                        binding.actionText.visibility = View.INVISIBLE
                        binding.firstTab.setBackgroundResource(R.drawable.gradient_yellow)
                        binding.firstTabText.setTextColor(resources.getColor(R.color.white))
                        binding.secondTabText.setTextColor(resources.getColor(R.color.white_100))
                        binding.secondTab.setBackgroundColor(ContextCompat.getColor(this@CustomizeClass, android.R.color.transparent))
                        binding.thirdTabText.setTextColor(resources.getColor(R.color.white_100))
                        binding.thirdTab.setBackgroundColor(ContextCompat.getColor(this@CustomizeClass, android.R.color.transparent))

                    }
                    1 -> {
                        binding.secondTab.setBackgroundResource(R.drawable.gradient_yellow)
                        binding.secondTabText.setTextColor(resources.getColor(R.color.white))
                        binding.firstTabText.setTextColor(resources.getColor(R.color.white_100))
                        binding.firstTab.setBackgroundColor(ContextCompat.getColor(this@CustomizeClass, android.R.color.transparent))
                        binding.thirdTabText.setTextColor(resources.getColor(R.color.white_100))
                        binding.thirdTab.setBackgroundColor(ContextCompat.getColor(this@CustomizeClass, android.R.color.transparent))

                    }
                    else -> {
                        binding.thirdTab.setBackgroundResource(R.drawable.gradient_yellow)
                        binding.thirdTabText.setTextColor(resources.getColor(R.color.white))
                        binding.secondTabText.setTextColor(resources.getColor(R.color.white_100))
                        binding.secondTab.setBackgroundColor(ContextCompat.getColor(this@CustomizeClass, android.R.color.transparent))
                        binding.firstTabText.setTextColor(resources.getColor(R.color.white_100))
                        binding.firstTab.setBackgroundColor(ContextCompat.getColor(this@CustomizeClass, android.R.color.transparent))

                    }
                }
            }
        }
        // Registered on the first reconnect() only, so later ones do not stack callbacks.
        if (reconnectCount == 1) binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        binding.actionText.setOnClickListener(
            ButtonClickListener(
                1, this
            ),
        )
        // Only a "tabNo" extra of 2 is acted on; a missing extra reads as 0 and nothing happens.
        // With tabNo = 2, the pager moves to index 2 after 500 ms on the main thread, and
        // onPageSelected then takes its else branch to highlight the third tab.
        val intent = intent
        if (null != intent) {
            val bd = intent.extras
            if (null != bd) {
                val no = bd.getInt("tabNo", 0)
                // Open the requested tab once the pager has settled
                if (no == 2) CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    binding.viewPager.setCurrentItem(no)
                }
            }
        }
    }

    /**
     * Resets the broadcast latch and unregisters both receivers. Any exception from unregistering
     * finishReceiver is caught and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        broadcastHandled = 0
        if (null != keyboardBrodCast)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(keyboardBrodCast!!)
        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // MainActivity.runningActivity is true from onStart/onResume until onPause, and onStop
        // clears it again.
        MainActivity.runningActivity = false
    }

    override fun onResume() {
        super.onResume()
        MainActivity.runningActivity = true
    }

    override fun onStart() {
        super.onStart()
        MainActivity.runningActivity = true
        // This registers for "activityBroad" on every start, whereas the only unregistration
        // happens in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                keyboardBrodCast!!,
                IntentFilter("activityBroad")
            )
    }

    override fun onStop() {
        super.onStop()
        MainActivity.runningActivity = false
    }

    companion object {
        // Full-screen wallpaper previews and their zoom, reset when the wallpaper sheet closes.
        val fullScreenCache = HashMap<Int, Any>()
        /**
         * Starts at 0f; this class does not read or change it.
         */
        var curScale = 0f
    }
}
