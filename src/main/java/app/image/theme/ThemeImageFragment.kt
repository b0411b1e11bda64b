/*
 * Shows the image page of the theme picker: a theme list filled by ThemeAdapter, plus a button
 * that opens a gallery-or-camera chooser. onAttach stores the context and, if needed, the host
 * ThemeScreen. onCreate calls getImageThemes and builds the PermissionRequester, and onCreateView
 * checks every child view before building the binding. onViewCreated wires the button, fills the
 * list and registers a local "refresh" receiver. Permission results open CameraActivity or
 * GalleryActivity or show a snackbar, a picked image path goes on to ImageCopper, and
 * onDestroyView removes the receiver, the dialog and the binding.
 */
package app.image.theme

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualListBinding
import app.callbacks.DispatchRunnable
import app.camera.callbacks.StringCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ActionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickDispatcher
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ImageViewModel
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ScreenActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ThemeClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.CameraActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.GalleryActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import com.google.android.material.snackbar.Snackbar
import listeners.ImageSourceListener
import app.picker.ThemeAdapter
import app.picker.ThemeImageAdapter
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.PermissionListener
import app.support.PermissionRequester
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings

class ThemeImageFragment : BaseFragment(), View.OnClickListener, ImageSourceListener, PermissionListener,
    StringCallback {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null at all other
     * times.
     */
    var _binding: DualListBinding? = null
    /**
     * The chooser from the last gallery-button click, kept so the permission callbacks and
     * onDestroyView can dismiss it.
     */
    var dialog: AlertDialog? = null
    var themeAdapter: ThemeAdapter? = null
    var themeSelectionAdapter: ThemeImageAdapter? = null
    /**
     * Receives theme picks through ThemeAdapter; it is set by ThemePagerAdapter or, failing that,
     * taken from the host activity in onAttach.
     */
    var themeScreen: ThemeScreen? = null
    /**
     * Throws if used before onCreateView has assigned _binding or after onDestroyView has cleared it.
     */
    val binding get() = _binding!!
    /**
     * Built in onCreate with this fragment as its listener, so it must not be read before onCreate
     * runs.
     */
    lateinit var permissionRequester: PermissionRequester
    val imagePicker get() = permissionRequester
    /**
     * When permission is granted, the chooser is dismissed before the camera screen opens; when it
     * is denied, the snackbar explains.
     */
    override fun onRationaleResult(isGranted: Boolean) {
        if (isGranted) {
            dialog?.dismiss()
            startActivity(Intent(requireContext(), CameraActivity::class.java))
        } else {
            showPermissionSnackbar()
        }
    }

    /**
     * Follows the same flow as onRationaleResult, but a grant opens the gallery screen.
     */
    override fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            dialog?.dismiss()
            startActivity(Intent(requireContext(), GalleryActivity::class.java))
        } else {
            showPermissionSnackbar()
        }
    }

    /**
     * Forwards the chosen path to ImageCopper; a null path is passed on as a null extra.
     */
    override fun onResult(imagePath: String?) {
        startActivity(
            Intent(requireContext(), ImageCopper::class.java)
                .putExtra("imagePath", imagePath)
                .putExtra("position", 1)
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only the fragment's own button reaches here: the dialog's gallery row shares this id
            // but gets a ClickDispatcher as its listener, not this fragment.
            R.id.gallery -> {
                AnalyticsLogger.logEvent(requireContext(), "image_theme_fragment_gallery_btn")
                val builder = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
                val dialogView = layoutInflater.inflate(R.layout.selection_layout, null)
                val dialogText = dialogView.findViewById<TextView>(R.id.dialogText)
                val gallery = dialogView.findViewById<LinearLayout>(R.id.gallery)
                val camera = dialogView.findViewById<LinearLayout>(R.id.camera)

                builder.setView(dialogView)
                dialog = builder.create()
                dialog?.show()

                dialogText.setOnClickListener(ThemeClickListener(4, this))
                gallery.setOnClickListener(ClickDispatcher(3, this))
                camera.setOnClickListener(ActionClickListener(this, 3))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so attachedContext is already set here.
        getImageThemes(attachedContext)
        val prefsContext = attachedContext
        // Creates the shared preferences holder once per process
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(prefsContext)
            AppPrefs.preferences = prefsContext.getSharedPreferences(prefsContext.packageName, Context.MODE_PRIVATE)
        }
        permissionRequester = PermissionRequester(this, requireActivity(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_image_themes_fram, null, false)
        // Every required child view must be present before the binding is built
        var missingId = R.id.constraintLayout2
        if ((ViewBindings.findChildViewById(view, R.id.constraintLayout2) as ConstraintLayout?) != null) {
            missingId = R.id.gallery
            val icon = ViewBindings.findChildViewById(view, R.id.gallery) as AppCompatImageView?
            if (icon != null) {
                missingId = R.id.guideline3
                if ((ViewBindings.findChildViewById(view, R.id.guideline3) as Guideline?) != null) {
                    missingId = R.id.rev
                    val themeList = ViewBindings.findChildViewById(view, R.id.rev) as RecyclerView?
                    if (themeList != null) {
                        missingId = R.id.textView4
                        if ((ViewBindings.findChildViewById(view, R.id.textView4) as TextView?) != null) {
                            missingId = R.id.textView5
                            if ((ViewBindings.findChildViewById(view, R.id.textView5) as TextView?) != null) {
                                missingId = R.id.theme_rv
                                val secondaryList = ViewBindings.findChildViewById(view, R.id.theme_rv) as RecyclerView?
                                if (secondaryList != null) {
                                    val root = view as ConstraintLayout
                                    // Only icon and the two RecyclerViews are kept; the other
                                    // checked views just have to exist.
                                    _binding = DualListBinding(root, icon, themeList, secondaryList)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // refreshAdapter is null when onViewCreated never ran for this view.
        if (refreshAdapter != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(refreshAdapter!!)
        }
        // The chooser and the binding would otherwise keep the old views and activity.
        dialog?.dismiss()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // icon is the R.id.gallery view, which is why onClick matches that id.
            icon.setOnClickListener(this@ThemeImageFragment)
            initThemes()
            refreshAdapter = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == "refresh") {
                        // requireActivity throws if the fragment is detached when the broadcast
                        // arrives.
                        requireActivity().runOnUiThread(DispatchRunnable(6, this@ThemeImageFragment))
                    }
                }
            }
            // Registered once per view, and kept while the screen is stopped, so a crop applied
            // or deleted in ImageCopper shows here on return.
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(refreshAdapter!!, IntentFilter("refresh"))
        }
    }
    fun initThemes() {
        // Any exception while the adapter is built or attached is swallowed, so the observer below
        // is still registered.
        try {
            if (themeScreen != null) {
                themeAdapter = ThemeAdapter(attachedContext, themesList, themeScreen!!)
                binding.secondaryList.run {
                    setAdapter(themeAdapter)
                }
            } else {
                // With no ThemeScreen to report picks to, the whole host activity is closed.
                requireActivity().finish()
            }
        } catch (ignored: Exception) {
        }
        // Scoped to this fragment, so the same ImageViewModel lasts across configuration changes
        // while the fragment lives.
        val viewModel = ViewModelProvider(this)[ImageViewModel::class.java]

        viewModel.saveImage
        // Observed with the view lifecycle, so the observer is dropped in onDestroyView and added
        // again with the next view.
        viewModel.cacheImage
            .observe(viewLifecycleOwner, ThemeListObserver(this))
    }

    private fun showPermissionSnackbar() {
        dialog?.dismiss()
        // Anchored on secondaryList, so this needs a live binding and throws between onDestroyView
        // and the next onCreateView.
        Snackbar.make(binding.secondaryList,
            resources.getString(R.string.permission_denied),
            Snackbar.LENGTH_LONG)
            .setAction(resources.getString(R.string.settings),
                ScreenActionListener(4, this))
            .show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var attachedContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
        // A fragment the system restores is not built by ThemePagerAdapter; its host screen listens.
        if (themeScreen == null) themeScreen = context as? ThemeScreen
    }
}
