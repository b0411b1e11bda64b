/*
 * Fragment with camera, gallery and back buttons above a theme list shown through a
 * ColorThemeAdapter built with mode 1. onAttach keeps the context and a fallback listener, and
 * onCreateView checks each required view and binds the layout. onViewCreated prepares AppPrefs and
 * themesList, wires the buttons, sets the indicator icons from saved preferences, loads the list
 * and registers a local "refresh" receiver. onStart and onStop pair the registration of a
 * configuration-change receiver, while onDestroyView removes the refresh receiver and the binding.
 */
package app.image.theme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.background.ThemeBottomSheetDialog
import app.background.ThemeSheet
import app.binding.FragmentThemeBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.TaskRunnable2
import listeners.ImageSourceListener
import listeners.ThemeSelectionListener
import app.picker.ColorThemeAdapter
import app.prefs.AppPrefs
import app.tasks.MultiTaskRunnable
import androidx.viewbinding.ViewBindings
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DarkModeChangeReceiver
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class ThemeFragment : BaseFragment(), ImageSourceListener, View.OnClickListener {
    /**
     * Non-null only from onCreateView to onDestroyView.
     */
    var binding: FragmentThemeBinding? = null
    private var adapter: ColorThemeAdapter? = null
    /**
     * Points at the AppPrefs singleton once onViewCreated runs; the calls themselves go through
     * static-style AppPrefs functions, and prefs!! only asserts that it was set.
     */
    var prefs: AppPrefs? = null
    private var context: Context? = null
    var themeListener: ThemeSelectionListener? = null
    /**
     * Registered in onStart and unregistered in onStop; these calls must stay paired, since
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private val darkModeReceiver = DarkModeChangeReceiver()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // A fragment the system restores is not built by ThemePagerAdapter; its host screen listens.
        if (themeListener == null) themeListener = context as? ThemeSelectionListener
    }

    /**
     * Every click first resets both key-selection positions to 0, for any view id, and needs the
     * AppPrefs instance that onViewCreated creates.
     */
    override fun onClick(v: View?) {
        AppPrefs.instance!!
        AppPrefs.setSimpleKeySelectedPos(0)
        AppPrefs.instance!!
        AppPrefs.setCustomKeySelectedPos(0)
        when (v!!.id) {
            R.id.cameraButton ->{
                AlphaAnimation(1.0f, 0.6f)
                // The button is disabled at once, so repeat taps do nothing while it stays off; a
                // TaskRunnable2 with code 5 runs on it one second later.
                v.isEnabled = false
                v.postDelayed(TaskRunnable2(5, v), 1000)
                // Theme id 48 goes to the dialog here and 49 goes to it from the back button;
                // onViewCreated shows colorIcon for a saved 48 and themeLayout for a saved 49.
                // Choosing either turns the auto theme off.
                val pickDialog = ThemeBottomSheetDialog(48, 1)
                pickDialog.show(childFragmentManager, pickDialog.tag)
                prefs!!
                AppPrefs.setAutoTheme(false)
            }


            R.id.galleryButton ->{
                AlphaAnimation(1.0f, 0.6f)
                v.isEnabled = false
                v.postDelayed(TaskRunnable2(5, v), 1000)
                // The gallery sheet leaves the auto-theme setting unchanged.
                val pickDialog = ThemeSheet()
                pickDialog.show(childFragmentManager, pickDialog.tag)
            }


            R.id.backButton ->{
                AlphaAnimation(1.0f, 0.6f)
                v.isEnabled = false
                v.postDelayed(TaskRunnable2(5, v), 1000)
                val pickDialog = ThemeBottomSheetDialog(49, 1)
                pickDialog.show(childFragmentManager, pickDialog.tag)
                prefs!!
                AppPrefs.setAutoTheme(false)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root gets no parent layout params and is returned
        // unattached for the fragment manager to add.
        val view: View = layoutInflater.inflate(R.layout.fragment_theme, null, false)
        // id always holds the view being checked, so the exception names the first missing view in
        // this order; a missing divider, for instance, is reported even though the binding never
        // keeps it.
        var id = R.id.autoThemeButton
        if ((ViewBindings.findChildViewById(view, R.id.autoThemeButton) as ConstraintLayout?) != null) {
            id = R.id.themeLayout
            val themeLayout = ViewBindings.findChildViewById(view, R.id.themeLayout) as AppCompatImageView?
            if (themeLayout != null) {
                id = R.id.backButton
                val backButton = ViewBindings.findChildViewById(view, R.id.backButton) as AppCompatImageView?
                if (backButton != null) {
                    id = R.id.autoThemeIcon
                    val autoThemeIcon = ViewBindings.findChildViewById(view, R.id.autoThemeIcon) as AppCompatImageView?
                    if (autoThemeIcon != null) {
                        id = R.id.galleryButton
                        val galleryButton = ViewBindings.findChildViewById(view, R.id.galleryButton) as AppCompatImageView?
                        if (galleryButton != null) {
                            id = R.id.divider
                            if ((ViewBindings.findChildViewById(view, R.id.divider) as TextView?) != null) {
                                id = R.id.textView
                                if ((ViewBindings.findChildViewById(view, R.id.textView) as TextView?) != null) {
                                    id = R.id.colorIcon
                                    val colorIcon = ViewBindings.findChildViewById(view, R.id.colorIcon) as
                                            AppCompatImageView?
                                    if (colorIcon != null) {
                                        id = R.id.selectedTitle
                                        if ((ViewBindings.findChildViewById(view, R.id.selectedTitle) as TextView?) != null) {
                                            id = R.id.cameraButton
                                            val cameraButton = ViewBindings.findChildViewById(view, R.id.cameraButton) as
                                                    AppCompatImageView?
                                            if (cameraButton != null) {
                                                id = R.id.primaryTitle
                                                if ((ViewBindings.findChildViewById(view, R.id.primaryTitle) as TextView?) != null) {
                                                    id = R.id.themeTitle
                                                    if ((ViewBindings.findChildViewById(view, R.id.themeTitle) as TextView?) != null) {
                                                        id = R.id.primaryList
                                                        val themeList = ViewBindings.findChildViewById(view, R.id.primaryList) as
                                                                RecyclerView?
                                                        if (themeList != null) {
                                                            // autoThemeButton, divider, textView, selectedTitle,
                                                            // primaryTitle and themeTitle only had to exist; the
                                                            // binding keeps the root and seven views.
                                                            binding = FragmentThemeBinding(
                                                                view as ConstraintLayout,
                                                                themeLayout,
                                                                backButton,
                                                                autoThemeIcon,
                                                                galleryButton,
                                                                colorIcon,
                                                                cameraButton,
                                                                themeList
                                                            )
                                                            return view
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the refresh receiver added in onViewCreated, so a recreated view registers a
        // fresh one instead of stacking duplicates.
        if (refreshAdapter != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshAdapter!!)
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        // Listens for the system configuration-change broadcast only while the fragment is
        // started.
        intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED")
        requireActivity().registerReceiver(darkModeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(darkModeReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The AppPrefs singleton must exist before prefs is taken and before the click handlers
        // read it.
        val context = this.context!!
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.preferences = context.getSharedPreferences(context.packageName, 0)
        }
        prefs = AppPrefs.instance
        // Fills themesList before loadThemes hands it to the adapter.
        getColorThemesList(this.context!!)

        binding!!.cameraButton.setOnClickListener(this)
        binding!!.backButton.setOnClickListener(this)
        binding!!.galleryButton.setOnClickListener(this)

        prefs!!
        // Reads the autoTheme key straight from the shared preferences, defaulting to false.
        val preferences = AppPrefs.preferences!!
        // With auto theme on, only autoThemeIcon changes, and colorIcon and themeLayout keep their
        // inflated visibility. With it off, the saved theme id picks at most one of them: 48 shows
        // colorIcon, 49 shows themeLayout, and any other id hides both.
        if (preferences.getBoolean("autoTheme", false)) {
            binding!!.autoThemeIcon.visibility = View.VISIBLE
        } else {
            binding!!.autoThemeIcon.visibility = View.GONE
            prefs!!
            if (AppPrefs.getSelectedThemeId() == 48) {
                binding!!.colorIcon.visibility = View.VISIBLE
            } else {
                binding!!.colorIcon.visibility = View.GONE
            }
            prefs!!
            if (AppPrefs.getSelectedThemeId() == 49) {
                binding!!.themeLayout.visibility = View.VISIBLE
            } else {
                binding!!.themeLayout.visibility = View.GONE
            }
        }
        loadThemes()
        // Created anew for each view; on "refresh" it posts a MultiTaskRunnable with code 4 for
        // this fragment to the UI thread.
        refreshAdapter = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "refresh") {

                    requireActivity().runOnUiThread(
                        MultiTaskRunnable(
                            4,

                            this@ThemeFragment
                        )
                    )
                }
            }
        }
        // Registered once per view, and kept while the screen is stopped, so a theme applied or
        // deleted on another screen shows here on return.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(refreshAdapter!!, IntentFilter("refresh"))
    }

    /**
     * Builds a new ColorThemeAdapter from the current themesList on each call. With no listener
     * the host activity finishes, and any exception, such as a null binding after onDestroyView,
     * is swallowed.
     */
    fun loadThemes() {
        try {
            if (themeListener != null) {
                adapter = ColorThemeAdapter(
                    this.context!!, themesList,
                    themeListener!!, 1,
                    this
                )
                binding!!.themeList.setAdapter(adapter)
            } else {
                requireActivity().finish()
            }
        } catch (e: Exception) {
        }
    }
}
