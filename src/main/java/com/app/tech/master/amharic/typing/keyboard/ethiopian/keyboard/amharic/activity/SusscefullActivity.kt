/*
 * Shows a result screen with a preview image of a keyboard look, an optional native ad and a set
 * of clickable cards. All the work happens in onCreate, in a fixed order. It sets up the shared
 * AppPrefs instance and inflates the layout, failing fast if any expected view is missing. It then
 * wraps the needed views in a DetailScrollBinding, decides ad visibility, picks the preview from
 * the launch intent and attaches click listeners. The intent extras "from", "url", "pos",
 * "themePosition" and "fromForView" drive every choice, and the binding must exist before any of
 * those steps because each one dereferences it.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.binding.DetailScrollBinding
import app.callbacks.TaskRunnable2
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import ads.NativeAdManager
import com.airbnb.lottie.LottieAnimationView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BackClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.CaptionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerR
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.SummaryClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.CloseClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.OptionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.SwitchClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ThemeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import startup.AppInitializer
import app.media.ExifUtils
import ui.theme.ThemeDrawables
import ui.theme.ThemePreset
import androidx.viewbinding.ViewBindings

/**
 * Every field is filled in onCreate, so until onCreate runs, binding, themeList and themeManager
 * are null and launchSource is 0.
 */
class SusscefullActivity : BaseClass() {
    /**
     * Assigned only when the "from" extra is neither "custom" nor "themess"; the gradient branch
     * further down checks it for null.
     */
    var themeManager: ThemeDrawables? = null
    var prefsManager: AppPrefs? = null
    /**
     * Holds the "fromForView" extra. It stays 0 when the intent has no extras, and the value
     * decides which of the two layout sections is visible.
     */
    var launchSource: Int = DEFAULT_VALUE
    /**
     * Null until the binding is built in onCreate; every later step uses !! or ?. on it, so
     * nothing may touch it before that point.
     */
    var binding: DetailScrollBinding? = null
    /**
     * Indexed directly by the "themePosition" extra, so that index must be inside the list or the
     * lookup throws IndexOutOfBoundsException.
     */
    var themeList: ArrayList<ThemePreset>? = null
    val prefs get() = prefsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This id is used twice: once for the first setContentView and once for the second
        // inflation that the binding is built from.
        val themeFlags: Int = R.layout.activity_susscefull
        // Called before either setContentView call, so both inflations happen after it.
        this.loadLocale()
        AppInitializer.initialize()
        this.setContentView(themeFlags)
        // Creates the shared preferences holder only once. Later activities reuse
        // AppPrefs.instance, so this guard stops each one from replacing it.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs =
                this.getSharedPreferences(this.packageName, MODE_PRIVATE)
        }
        // Right after the guard above, this picks up the shared instance; the later prefsManager!!
        // relies on that.
        this.prefsManager = AppPrefs.instance

        // Inflated with no parent, so this tree is separate from the one shown by the first
        // setContentView; it replaces that one below.
        val inflatedView: View =
            layoutInflater.inflate(R.layout.activity_susscefull, null, false)

        // Same error a generated view binding raises when a layout view is absent
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(id)
        )

        // Each lookup throws through missingView if its id is absent from the layout, even where
        // the result is discarded. A layout edit that drops any of these ids therefore crashes
        // onCreate with the id's resource name in the message.
        ViewBindings.findChildViewById<LottieAnimationView>(inflatedView, R.id.animationView)
            ?: missingView(R.id.animationView)
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.backBtn)
            ?: missingView(R.id.backBtn)
        ViewBindings.findChildViewById<LinearLayoutCompat>(inflatedView, R.id.buttons)
            ?: missingView(R.id.buttons)
        ViewBindings.findChildViewById<LinearLayoutCompat>(inflatedView, R.id.buttons2)
            ?: missingView(R.id.buttons2)
        ViewBindings.findChildViewById<CardView>(inflatedView, R.id.card)
            ?: missingView(R.id.card)
        ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.fontIv)
            ?: missingView(R.id.fontIv)
        ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.fontIv2)
            ?: missingView(R.id.fontIv2)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.fontTv1)
            ?: missingView(R.id.fontTv1)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.fontTv12)
            ?: missingView(R.id.fontTv12)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.fontTv2)
            ?: missingView(R.id.fontTv2)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.fontTv22)
            ?: missingView(R.id.fontTv22)
        val summaryCard = ViewBindings.findChildViewById<CardView>(inflatedView, R.id.fontsBtn)
            ?: missingView(R.id.fontsBtn)
        val detailCard = ViewBindings.findChildViewById<CardView>(inflatedView, R.id.fontsBtn2)
            ?: missingView(R.id.fontsBtn2)
        ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.gradientIv)
            ?: missingView(R.id.gradientIv)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.gradientTv1)
            ?: missingView(R.id.gradientTv1)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.gradientTv2)
            ?: missingView(R.id.gradientTv2)
        val moreCard = ViewBindings.findChildViewById<CardView>(inflatedView, R.id.gradientsBtn)
            ?: missingView(R.id.gradientsBtn)
        val photo = ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.image)
            ?: missingView(R.id.image)
        val photoCard = ViewBindings.findChildViewById<CardView>(inflatedView, R.id.imagesBtn)
            ?: missingView(R.id.imagesBtn)
        ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.imagesIv)
            ?: missingView(R.id.imagesIv)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.imagesTv1)
            ?: missingView(R.id.imagesTv1)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.imagesTv2)
            ?: missingView(R.id.imagesTv2)
        val star = ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.keyboardKey)
            ?: missingView(R.id.keyboardKey)
        val starCard = ViewBindings.findChildViewById<CardView>(inflatedView, R.id.keysBtn)
            ?: missingView(R.id.keysBtn)
        ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.keysIv)
            ?: missingView(R.id.keysIv)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.keysTv1)
            ?: missingView(R.id.keysTv1)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.keysTv2)
            ?: missingView(R.id.keysTv2)
        ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, R.id.layout)
            ?: missingView(R.id.layout)
        val headerSection = ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, R.id.layout1)
            ?: missingView(R.id.layout1)
        val bodySection = ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, R.id.layout2)
            ?: missingView(R.id.layout2)
        val footerCard = ViewBindings.findChildViewById<CardView>(inflatedView, R.id.linearLayout)
            ?: missingView(R.id.linearLayout)
        ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.ll)
            ?: missingView(R.id.ll)
        val heading = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.loadinge)
            ?: missingView(R.id.loadinge)
        val overlay = ViewBindings.findChildViewById<FrameLayout>(inflatedView, R.id.native_add_two)
            ?: missingView(R.id.native_add_two)
        val caption = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.ok)
            ?: missingView(R.id.ok)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.textView6)
            ?: missingView(R.id.textView6)
        val bottomCard = ViewBindings.findChildViewById<CardView>(inflatedView, R.id.themesBtn)
            ?: missingView(R.id.themesBtn)
        ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.themesIv)
            ?: missingView(R.id.themesIv)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.themesTv1)
            ?: missingView(R.id.themesTv1)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.themesTv2)
            ?: missingView(R.id.themesTv2)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.title_tv)
            ?: missingView(R.id.title_tv)
        ViewBindings.findChildViewById<TextView>(inflatedView, R.id.tv1)
            ?: missingView(R.id.tv1)

        // The root of the layout must be a NestedScrollView, or this cast throws
        // ClassCastException.
        val rootView = inflatedView as NestedScrollView
        // The argument order must match the DetailScrollBinding constructor, because several
        // arguments share a type: six CardViews and three image views could be swapped without any
        // compile error.
        this.binding = DetailScrollBinding(
            rootView,
            icon,
            summaryCard,
            detailCard,
            moreCard,
            photo,
            photoCard,
            star,
            starCard,
            headerSection,
            bodySection,
            footerCard,
            heading,
            overlay,
            caption,
            bottomCard
        )
        // Replaces the first content view with the tree the binding refers to, so later view
        // changes show on screen.
        this.setContentView(rootView)
        // When offline, the footer card, ad container and heading are all hidden and no ad load is
        // attempted.
        if (!AnalyticsLogger.isNetworkAvailable(this)) {
            binding!!.footerCard.visibility = View.GONE
            binding?.overlay?.visibility = View.GONE
            binding?.heading?.visibility = View.GONE
        } else {
            val prefsManager = this.prefsManager
            // The key defaults to true, so ads show unless the preference was explicitly stored as
            // false.
            val adsEnabled: Boolean? = if (prefsManager != null) ExifUtils.getBooleanPref(
                AppPrefs.prefs,
                "successfulNativeAdads",
                true
            ) else null
            if (!adsEnabled!!) {
                binding!!.footerCard.visibility = View.GONE
                binding?.overlay?.visibility = View.GONE
                binding?.heading?.visibility = View.GONE
            } else {
                binding!!.footerCard.visibility = View.VISIBLE
                val nativeAdManager = NativeAdManager(this)
                val currentBinding = this.binding
                // The manager fills the overlay container and uses the heading view. The footer
                // card has just been made visible to hold them.
                nativeAdManager.loadNativeAd(currentBinding!!.overlay, currentBinding.heading)
            }
        }
        val looper: Looper = Looper.getMainLooper()
        // Runs the task once on the main thread 2000 ms after onCreate, whatever happened with the
        // ad.
        Handler(looper).postDelayed(TaskRunnable2(4, this), 2000L)
        val fromKey = this.intent.getStringExtra("from")
        // String equality here is null-safe, so a missing "from" extra falls through to the
        // built-in theme branch.
        if (fromKey == "custom") {
            binding!!.star.visibility = View.GONE
            // Shows the bitmap held in AppCache, scaled with centerCrop. The star icon is hidden
            // for this kind of preview and for "themess".
            val customKeyboardImage = Glide.with(this).asDrawable()
                .load(AppCache.backgroundBitmap)
            val placeholderImage = RequestOptions().centerCrop()
            val applyPlaceholder = customKeyboardImage.apply(placeholderImage)
            applyPlaceholder.into(binding!!.photo)
        } else if (fromKey == "themess") {
            binding!!.star.visibility = View.GONE
            // Loads whatever the "url" extra holds; Glide handles the load asynchronously into the
            // photo view.
            val liteRequest = Glide.with(this).load(this.intent.getStringExtra("url"))
            liteRequest.into(binding!!.photo)
        } else {
            prefsManager!!
            // Only this branch clears the custom keyboard flag; the "custom" and "themess" paths
            // leave it unchanged.
            AppPrefs.setCustomKeyboard(false)
            // Both extras default to 0. "pos" picks the rendering mode below and "themePosition"
            // indexes themeList.
            val themeImage = this.intent.getIntExtra("pos", 0)
            val themeId = this.intent.getIntExtra("themePosition", 0)
            this.themeManager = ThemeDrawables()
            this.themeList = ThemeDrawables.getThemeList()
            // This repeats the guard from the top of onCreate so that prefsManager below is
            // reassigned from whatever instance is current.
            if (AppPrefs.instance == null) {
                AppPrefs.instance = AppPrefs(this)
                AppPrefs.prefs = this.getSharedPreferences(
                    this.packageName,
                    MODE_PRIVATE
                )
            }
            val prefsInstance = AppPrefs.instance
            this.prefsManager = prefsInstance
            // Example: with pos 3 and themePosition 5, the photo shows themeList[5].drawableRes as
            // its image. With pos 44, the themePosition value is ignored and the image comes from
            // the stored theme image URL. Any other pos goes to the else branch.
            when (themeImage) {
                3 -> {
                    binding!!.photo.setImageResource(themeList!![themeId].drawableRes)
                }
                44 -> {
                    val themeUrl = if (prefsInstance != null) AppPrefs.getThemeImageUrl() else null
                    val loadRequest = Glide.with(this).load(themeUrl)
                    loadRequest.into(binding!!.photo)
                }
                else -> {
                    // Only themePosition 48 swaps the star icon; the photo is still set by the
                    // range check that follows.
                    if (themeId == 48) {
                        val star = binding!!.star
                        val greyStarResource = this.resources.getDrawable(R.drawable.ic_grey_star)
                        star.setImageDrawable(greyStarResource)
                    }
                    // The bounds are exclusive, so themePosition 23 to 32 sets the drawable as a
                    // background, while 22, 33 and all others get a GradientDrawable built as an
                    // image instead.
                    if (themeId > 22 && themeId < 33) {
                        binding!!.photo.setBackgroundResource(themeList!![themeId].drawableRes)
                    } else {
                        val photoView = binding!!.photo
                        // themeManager was assigned just above, so in this flow the drawable is
                        // always built from the preset and the pos value.
                        val themeDrawable: GradientDrawable? = if (this.themeManager != null) {
                            ThemeDrawables.getThemeDrawable(themeList!![themeId], themeImage)
                        } else {
                            null
                        }
                        photoView.setImageDrawable(themeDrawable)
                    }
                }
            }
        }
        // Each clickable view gets its own listener, built with this activity and an integer
        // argument. The same listener classes may be reused elsewhere with other integers, so keep
        // each pairing as it is.
        binding!!.caption.setOnClickListener(CaptionClickListener(2, this))
        binding?.icon?.setOnClickListener(ClickListenerR(this, 2))
        binding!!.summaryCard.setOnClickListener(SummaryClickListener(2, this))
        binding!!.moreCard.setOnClickListener(CloseClickListener(2, this))
        binding!!.photoCard.setOnClickListener(BackClickListener(3, this))
        binding!!.detailCard.setOnClickListener(SwitchClickListener(1, this))
        binding!!.starCard.setOnClickListener(OptionClickListener(1, this))
        binding!!.bottomCard.setOnClickListener(ThemeClickListener(2, this))
        val launchIntent: Intent? = this.intent
        // Section visibility changes only when the intent carries extras; without extras both
        // sections keep their layout defaults.
        if (launchIntent != null) {
            val extras = launchIntent.extras
            if (extras != null) {
                this.launchSource = extras.getInt("fromForView", 0)
                // A value of 1 shows headerSection and hides bodySection. Any other value,
                // including a missing key read as 0, does the reverse.
                if (this.launchSource == 1) {
                    binding?.headerSection?.visibility = View.VISIBLE
                    binding?.bodySection?.visibility = View.GONE
                } else {
                    binding?.headerSection?.visibility = View.GONE
                    binding?.bodySection?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onStart() {
        super.onStart()
    }

    companion object {
        /**
         * The initial value of launchSource before any extras are read.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
