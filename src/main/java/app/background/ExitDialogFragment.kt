/*
 * Bottom sheet shown on exit that either loads a native ad or shows a fallback layout, and can put
 * up a full-screen thank-you dialog that later finishes the host activity. onCreateView binds the
 * views by hand. onViewCreated then sets up the shared AppPrefs, fills the ad area and attaches
 * the button listeners. showNativeAd only loads an ad when settings is non-null, and onViewCreated
 * assigns settings just before calling it; without settings it shows the fallback layout.
 */
package app.background

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ExitDialogBinding
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickDispatcher
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ThemeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ads.NativeAdManager
import base.HostActivity
import app.support.AnalyticsLogger
import androidx.viewbinding.ViewBindings

class ExitDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only when onCreateView finds every required view; if any is missing, that method throws
     * and this stays null.
     */
    private var _binding: ExitDialogBinding? = null
    private var settings: AppPrefs? = null
    /**
     * Holds the last thank-you dialog built by showInterstitialDialog.
     */
    private var dialog: Dialog? = null

    fun getSettings(): AppPrefs? = settings

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        // Views are looked up one at a time, and each lookup must succeed before the next one is
        // tried.
        val inflate = inflater.inflate(R.layout.exit_layout, group, false)
        // Tracks the id being looked up so the error names the first missing view
        var i = R.id.adLayout
        val linearLayout = ViewBindings.findChildViewById(inflate, R.id.adLayout) as LinearLayout?
        if (linearLayout != null) {
            i = R.id.adds
            val adCard = ViewBindings.findChildViewById(inflate, R.id.adds) as LinearLayout?
            if (adCard != null) {
                i = R.id.cancel_btn
                val cancelButton = ViewBindings.findChildViewById(inflate, R.id.cancel_btn) as TextView?
                if (cancelButton != null) {
                    i = R.id.exitBtm
                    val closeButton = ViewBindings.findChildViewById(inflate, R.id.exitBtm) as TextView?
                    if (closeButton != null) {
                        i = R.id.exit_icon
                        val noAdLayout = ViewBindings.findChildViewById(inflate, R.id.exit_icon) as LinearLayout?
                        if (noAdLayout != null) {
                            i = R.id.loadinge
                            val adLoadingText = ViewBindings.findChildViewById(inflate, R.id.loadinge) as TextView?
                            if (adLoadingText != null) {
                                i = R.id.native_add_two
                                val adContainer = ViewBindings.findChildViewById(inflate, R.id.native_add_two) as FrameLayout?
                                if (adContainer != null) {
                                    val root = inflate as ConstraintLayout
                                    _binding = ExitDialogBinding(
                                        root,
                                        linearLayout,
                                        cancelButton,
                                        closeButton,
                                        noAdLayout,
                                        adLoadingText,
                                        adContainer)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i still holds that view's id, so a missing
        // cancel_btn, for example, is reported by its resource name.
        val resName: String = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(
            view,
            bundle)
        val activity: Context? = getActivity()
        if (activity != null && isAdded) {
            // Creates the process-wide AppPrefs singleton and its private SharedPreferences, named
            // after the package, only if none exists yet.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(activity)
                AppPrefs.prefs = activity.getSharedPreferences(activity.packageName, 0)
            }
            settings = AppPrefs.instance
        }
        setStyle(0, R.style.RoundedCornersDialog)
        // Any exception while filling the ad area, such as the host not being a HostActivity, is
        // swallowed so the sheet still opens.
        try {
            showNativeAd()
        } catch (e: Exception) {
        }
        _binding?.closeButton
            ?.setOnClickListener(
                ThemeClickListener(5, this))
        _binding?.cancelButton
            ?.setOnClickListener(
                ClickDispatcher(4, this))
    }

    fun showNativeAd() {
        val activity = getActivity()
        if (activity != null && isAdded) {
            val canShowAds = AnalyticsLogger.shouldShowAds(requireActivity())
            if (canShowAds && settings != null) {
                val prefs: SharedPreferences = AppPrefs.prefs!!
                // The "exitNativeAdads" preference defaults to true, so a missing key still allows
                // the ad. prefs!! depends on the singleton setup done in onViewCreated.
                if (prefs.getBoolean(
                        "exitNativeAdads",
                        true)
                ) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the ad block is shown and the
                    // fallback hidden. The ad then loads into adContainer, with adLoadingText
                    // passed alongside it.
                    _binding?.adLayout?.visibility = 0
                    _binding?.noAdLayout?.visibility = 8
                    val nativeAdManager = NativeAdManager(
                        activity as HostActivity)
                    val currentBinding = _binding
                    val frameLayout = currentBinding?.adContainer
                    nativeAdManager.loadNativeAd(
                        frameLayout!!,
                        currentBinding!!.adLoadingText)
                    return
                }
            }
            // Ads being disabled, settings being null or the preference being off all end here,
            // which shows the fallback layout instead.
            _binding?.adLayout?.visibility = 8
            _binding?.noAdLayout?.visibility = 0
        }
    }

    fun showInterstitialDialog() {
        val activity: Activity?
        activity = getActivity()
        // Does nothing once the activity is finishing or destroyed, or once the fragment is
        // detached.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded) {
            try {
                val dialog = Dialog(
                    activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                val window = dialog.window
                // A ColorDrawable with color 0 is fully transparent, so only the thank-you layout
                // shows over the full-screen theme.
                if (window != null) {
                    window.setBackgroundDrawable(
                        ColorDrawable(
                            0))
                }
                dialog.requestWindowFeature(
                    1)
                dialog.setCancelable(
                    false)
                dialog.setContentView(
                    R.layout.thankyouexit)
                this.dialog = dialog
                // The finish is scheduled before show(), so the activity still closes after 5000
                // ms even if show() throws and the exception is swallowed below.
                Handler(
                    Looper.getMainLooper()).postDelayed(
                    Runnable { activity.finish() },
                    5000L)
                this.dialog?.show()
            } catch (e: WindowManager.BadTokenException) {
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        const val NO_STYLE: Int = 0
    }
}
