/*
 * A bottom sheet that shows a remote theme's preview image with an apply action and a close image.
 * onCreateView checks that eight views exist, in a fixed order, and keeps four of them in the
 * binding. onViewCreated creates the shared AppPrefs holder if none exists, turns the key border
 * on, loads the preview of themes[selectedIndex] with Glide and attaches the two click listeners.
 * The caller must set themes and selectedIndex before the view is created. isNetworkConnected
 * reports connectivity through the activity, and awaitPreviewReady sets previewReady back to true
 * after a delay.
 */
package app.background

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThumbnailItemBinding
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.OptionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ThemeClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay
import androidx.viewbinding.ViewBindings

class ThemePreviewBottomSheet : BottomSheetDialogFragment() {

    var binding: ThumbnailItemBinding? = null
    var preferences: AppPrefs? = null
    var themes: List<Theme>? = null
    /**
     * Must be set, together with themes, before onViewCreated runs, because both are read there
     * with !! and a null throws NullPointerException.
     */
    var selectedIndex: Int? = null

    /**
     * Starts true and is set to true again by awaitPreviewReady.
     */
    var previewReady = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout and checks that every required view is present
        val view = layoutInflater.inflate(R.layout.newapplytheme, null, false)
        // Holds the id being checked at each step, so the exception names the first missing view.
        // For example, with applyBtn and borderRadio present but card absent, the message names
        // card. The radio, card, key, inner layout and text views are only checked for presence;
        // the binding keeps the others.
        var missingId = R.id.applyBtn
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.applyBtn)
        if (title != null) {
            missingId = R.id.borderRadio
            if (ViewBindings.findChildViewById<RadioButton>(view, R.id.borderRadio) != null) {
                missingId = R.id.card
                if (ViewBindings.findChildViewById<CardView>(view, R.id.card) != null) {
                    missingId = R.id.crossimg
                    val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.crossimg)
                    if (thumbnail != null) {
                        missingId = R.id.image
                        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
                        if (icon != null) {
                            missingId = R.id.keyboardKey
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.keyboardKey) != null) {
                                missingId = R.id.layout
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout) != null) {
                                    missingId = R.id.textView6
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textView6) != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout, or it throws ClassCastException.
                                        val layout = view as ConstraintLayout
                                        binding = ThumbnailItemBinding(layout, title, thumbnail, icon)
                                        return layout
                                    }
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the shared preferences holder on first use
        val context = requireContext()
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }
        preferences = AppPrefs.instance
        preferences!!.setKeyBorder(true)
        val currentContext = requireContext()
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(currentContext)
            AppPrefs.sharedPreferences = currentContext.getSharedPreferences(currentContext.packageName, Context.MODE_PRIVATE)
        }
        preferences = AppPrefs.instance


        // The URL is built by plain string joining, so every separator must already be part of the
        // stored base URL, folder name or preview name. Glide loads the image asynchronously and
        // sets it into the icon when the load finishes.
        Glide.with(requireContext()).load(AppPrefs.instance!!.baseUrl + AppPrefs.instance!!.themesFolderName + themes!![selectedIndex!!].theme_preview)
            .into(binding!!.icon)

        binding!!.thumbnail.setOnClickListener(OptionClickListener(4, this))

        binding!!.title.setOnClickListener(ThemeClickListener(6, this))
    }


    fun isNetworkConnected(): Boolean {
        try {
            // When the fragment is detached, requireActivity throws, and the catch below turns
            // that into a false result.
            val connectivityManager = requireActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network, which also gives false.
            return networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
        }
        return false
    }

    // Marks the preview as ready again after 2.5 seconds
    suspend fun awaitPreviewReady() {
        // If the calling coroutine is cancelled during the 2.5-second wait, previewReady is left
        // unchanged.
        delay(2500)
        previewReady = true
    }
}
