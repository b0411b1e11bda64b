/*
 * Fragment that lists themes in a single RecyclerView through a ColorThemeAdapter built with mode
 * 2. onAttach keeps the context and, if no listener was set, takes the host as
 * ThemeSelectionListener. onCreateView binds the layout by hand. onViewCreated fills themesList,
 * ensures the AppPrefs singleton, shows the list and registers a local "refresh" receiver, which
 * onDestroyView removes. Without a listener, loadThemes closes the host activity instead of
 * showing the list.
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerHolderBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.tasks.MultiActionRunnable
import listeners.ImageSourceListener
import listeners.ThemeSelectionListener
import app.picker.ColorThemeAdapter
import app.prefs.AppPrefs
import androidx.viewbinding.ViewBindings
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class GradientThemeFragment : BaseFragment(), ImageSourceListener {

    private var binding: RecyclerHolderBinding? = null
    private var adapter: ColorThemeAdapter? = null
    /**
     * Set in onAttach; later code dereferences it with !!, so it must not be read before attach.
     */
    private var context: Context? = null
    var themeListener: ThemeSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // A fragment the system restores is not built by ThemePagerAdapter; its host screen listens.
        if (themeListener == null) themeListener = context as? ThemeSelectionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            getLayoutInflater().inflate(R.layout.recycler_holder, null as ViewGroup?, false)
        // id tracks the view being checked so the exception names the first missing one: with
        // primaryTitle present but primaryList absent, the message names primaryList.
        var id = R.id.primaryTitle
        if (ViewBindings.findChildViewById(view, R.id.primaryTitle) as TextView? != null) {
            id = R.id.primaryList
            val primaryList = ViewBindings.findChildViewById(view, R.id.primaryList) as RecyclerView?
            if (primaryList != null) {
                // primaryTitle is only checked for presence; the binding keeps just the root and
                // the list.
                binding = RecyclerHolderBinding(view as ConstraintLayout?, primaryList)
                return view
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the receiver registered in onViewCreated, so each view has at most one live
        // registration.
        if (refreshAdapter != null && refreshAdapter != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver((refreshAdapter)!!)
        }
        // With the binding dropped, a later loadThemes throws inside its try and the error is
        // ignored.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val themeContext = this.context!!
        // Fills themesList, which loadThemes passes to the adapter, so it must run first.
        getGradientThemesList(themeContext)
        val prefsContext = this.context!!
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(prefsContext)
            AppPrefs.preferences = prefsContext.getSharedPreferences(prefsContext.packageName, 0)
        }
        loadThemes()
        // On "refresh", posts MultiActionRunnable code 7 (loadThemes) for this fragment to the UI thread.
        refreshAdapter = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "refresh") {
                    requireActivity().runOnUiThread(
                        MultiActionRunnable(
                            7,
                            this@GradientThemeFragment
                        )
                    )
                }
            }
        }
        // Registered once per view, and kept while the screen is stopped, as in ThemeFragment.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            refreshAdapter!!, IntentFilter(
                "refresh"
            )
        )
    }

    /**
     * Builds a new adapter on every call, so a refresh rebuilds the list from the current
     * themesList; any exception, such as a null binding, is swallowed and leaves the list as it
     * was.
     */
    fun loadThemes() {
        try {
            if (themeListener != null) {
                val themeContext = this.context!!
                adapter = ColorThemeAdapter(
                    themeContext, themesList,
                    themeListener!!, 2,
                    this
                )
                binding!!.rvMain.setAdapter(adapter)
            } else {
                requireActivity().finish()
            }
        } catch (e: Exception) {
        }
    }
}
