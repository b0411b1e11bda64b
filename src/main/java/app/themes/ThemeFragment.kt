/*
 * Shows the theme list in a RecyclerView and handles taps on it. onViewCreated fills
 * AppCache.themes from the in-memory cache, then from the string saved in AppPrefs, then from
 * Firebase Remote Config, and gives that same list to ThemeAdapter with this fragment as click
 * listener. A tap opens ThemePreviewBottomSheet at the tapped index only when a network is
 * connected and this app's keyboard service is the current input method; otherwise it opens
 * NoInternet or OnboardingScreen. A local "refreshTheme" broadcast and every onResume redraw the
 * whole list.
 */
package app.themes

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adaptor.ThemeAdapter
import app.background.ThemePreviewBottomSheet
import app.binding.FrameRecyclerBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class ThemeFragment : Fragment(), ThemeAdapter.OnThemeClickListener {
    lateinit var binding: FrameRecyclerBinding
    var adapter: ThemeAdapter? = null
    /**
     * Registered in onViewCreated and unregistered in onDestroy; while registered, each
     * "refreshTheme" local broadcast redraws every row.
     */
    private val refreshReceiver = ThemeRefreshReceiver()
    private inner class ThemeRefreshReceiver : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            // adapter stays null until onViewCreated has run, so an earlier broadcast does
            // nothing.
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onThemeClick(theme: Theme, position: Int) {
        // Starts false, so if the connectivity lookup throws, the tap counts as offline and goes
        // to NoInternet.
        var isInternetAvailable = false
        try {
            val connectivityManager =
                requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            isInternetAvailable = networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
        }
        if (!isInternetAvailable) {
            requireActivity().startActivity(Intent(requireActivity(), NoInternet::class.java))
            return
        }

        // Analytics errors are swallowed so the tap still goes ahead.
        try {
            AnalyticsLogger.logEvent(
                requireContext(),
                "newtheme_clicked"
            )
        } catch (e: Exception) {
        }
        // The secure setting holds the current keyboard as a flattened component name, package and
        // class joined by a slash.
        val currentIME =
            Settings.Secure.getString(requireContext().contentResolver, "default_input_method")
        val defaultIme = ComponentName.unflattenFromString(currentIME)
        val appImeName =
            "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
        // ComponentName(context, className) uses this app's package, and equality compares package
        // and class, so the preview opens only when this app's keyboard service is the current
        // keyboard.
        if (ComponentName(
                requireContext(),
                appImeName
            ) == defaultIme
        ) {
            val themesList: List<Theme> = AppCache.themes
            val bottomSheet = ThemePreviewBottomSheet()
            bottomSheet.themes = themesList
            // The adapter was built from AppCache.themes, so the tapped position indexes the same
            // list the sheet receives.
            bottomSheet.selectedIndex = position
            bottomSheet.show(requireActivity().supportFragmentManager, "")
        } else {
            val intent = Intent(requireContext(), OnboardingScreen::class.java)
            intent.putExtra("screenPosition", "fromOther")
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(
            R.layout.frame_recycler,
            null,
            false
        )
        val list = view.findViewById<RecyclerView>(R.id.list)
        if (list == null) {
            // Fails fast, naming the missing ID, if frame_recycler has no list view.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.list)))
        }
        // The cast requires the layout root to be a FrameLayout, else ClassCastException.
        binding = FrameRecyclerBinding(view as FrameLayout, list)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The catch lets teardown continue if requireActivity throws because the fragment is no
        // longer attached.
        try {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(refreshReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every return to the foreground so rows show changes made while paused.
        try {
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("checkingconstatnthemes", AppCache.themes.toString())
        try {
            AnalyticsLogger.logEvent(
                requireContext(),
                "new_theme_fragment"
            )
        } catch (e: Exception) {
        }
        val localBroadcastHelper =
            LocalBroadcastManager.getInstance(
                requireActivity()
            )
        localBroadcastHelper.registerReceiver(
            refreshReceiver,
            IntentFilter("refreshTheme")
        )
        // Remote Config is only consulted when both the memory cache and the stored string give an
        // empty list.
        if (AppCache.themes.isEmpty()) {
            AppCache.themes = (
                AppCache.parseThemes(
                    AppPrefs.getInstance()!!.getThemesPreviewStorage()
                ))
            if (AppCache.themes.isEmpty()) {
                FirebaseApp.initializeApp(requireActivity())
                val mFirebaseRemoteConfig: FirebaseRemoteConfig =
                    FirebaseRemoteConfig.getInstance()
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0).build()
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                // fetchAndActivate is not awaited, so the getString calls below read the values
                // already active, not this fetch's results.
                mFirebaseRemoteConfig.fetchAndActivate()
                val themes: String = mFirebaseRemoteConfig.getString("themes")
                // commit() writes synchronously, so the write is done before the parse below runs.
                AppPrefs.preferences!!.edit().putString("themespreviewStorage", themes).commit()
                AppPrefs.getInstance()!!.setWallpapersStorage(
                    mFirebaseRemoteConfig.getString(
                        "wallpapers"
                    )
                )
                AppPrefs.getInstance()!!.setCustomKeysStorage(
                    mFirebaseRemoteConfig.getString(
                        "customkeys"
                    )
                )
                // The list can still be empty here; the adapter is built from it either way.
                AppCache.themes = (
                    AppCache.parseThemes(
                        AppPrefs.getInstance()!!
                            .getThemesPreviewStorage()
                    ))
            }
        }
        adapter = ThemeAdapter(
            AppCache.themes
        )
        binding.list.adapter = adapter
        adapter!!.listener = this
        // Bound to viewLifecycleOwner, so the callback goes away with the view; back on this
        // screen closes the whole activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isEnabled) {
                        // Disabling first means a second back press while finishing skips this
                        // callback and doesn't bump the counter again.
                        isEnabled = false
                        // Increment the user action counter
                        AppPrefs.getInstance()!!.setUserActionCounter(
                            AppPrefs.getInstance()!!
                                .getUserActionCounter() + 1
                        )
                        requireActivity().finish()
                    }
                }
            })
    }
}
