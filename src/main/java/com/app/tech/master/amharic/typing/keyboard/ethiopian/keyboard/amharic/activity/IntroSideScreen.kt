/*
 * Runs a four-page intro in a ViewPager with page-indicator dots and previous and next image
 * buttons. onCreate binds the views, sets the page layouts and installs the adapter and the
 * page-change listener. Each show…Page method marks one indicator active, sets the rest inactive
 * and swaps the button drawables: the next button becomes the install image on page three and the
 * done image on page four. Swipes reach these methods through the listener. Button taps compute
 * the target page, redraw the indicators and then move the pager. Leaving through back or the back
 * button adds one to the shared user action counter.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.IntroSideScreenBinding
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import app.media.ExifUtils
import app.prefs.AppPrefs
import startup.AppInitializer
import androidx.viewbinding.ViewBindings

open class IntroSideScreen : BaseClass() {

    @SuppressLint("UseCompatLoadingForDrawables")
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Positions 0 to 3 map one-to-one to the four show…Page methods. Any other position leaves
        // the drawables as they are.
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                showFirstPage()
            } else if (position == 1) {
                showSecondPage()
            } else if (position == 2) {
                showThirdPage()
            } else if (position == 3) {
                showFourthPage()
            }
        }
    }

    lateinit var binding: IntroSideScreenBinding

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showFirstPage() {
        ExifUtils.setDrawable(
            this,
            R.drawable.sub_activated, binding.firstIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.thirdIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.secondIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.fourthIndicator
        )
        // On the first page the previous button uses the same next_btn_act image as the next
        // button.
        ExifUtils.setDrawable(
            this, R.drawable.next_btn_act,
            binding.previousButton
        )
        ExifUtils.setDrawable(
            this, R.drawable.next_btn_act,
            binding.nextButton
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showThirdPage() {
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.firstIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_activated, binding.thirdIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.secondIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.fourthIndicator
        )
        // The previous button is not changed on this page, so it keeps the image set by the last
        // page shown.
        ExifUtils.setDrawable(
            this, R.drawable.keyboard_install,
            binding.nextButton
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showSecondPage() {
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated, binding.firstIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated, binding.thirdIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_activated, binding.secondIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated, binding.fourthIndicator
        )
        // Only the second page gives the previous button its pre_button_act image.
        ExifUtils.setDrawable(
            this, R.drawable.pre_button_act,
            binding.previousButton
        )
        ExifUtils.setDrawable(
            this, R.drawable.next_btn_act,
            binding.nextButton
        )
    }

    // Creates the shared preference helper on first use
    private fun prefHelper(context: Context): AppPrefs {
        // This uses the same one-time AppPrefs and SharedPreferences setup as the other screens.
        // After this block, instance is non-null, so the !! holds.
        if (AppPrefs.Companion.instance == null) {
            AppPrefs.Companion.instance = AppPrefs(context)
            AppPrefs.Companion.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
        }
        return AppPrefs.Companion.instance!!
    }

    override fun onBackPressed() {
        // The first prefHelper call creates the helper if needed, and the second reuses it. The
        // counter grows by one before the screen finishes.
        prefHelper(binding.root.context).putUserActionCounter(
            prefHelper(
                binding.root.context
            ).getUserActionCounter() + 1
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        loadLocale()
        super.onCreate(savedInstanceState)
        loadLocale()
        AppInitializer.initialize()
        // Each required child is looked up, and missingView throws with the resource name if one
        // is absent. The guidelines, title_tv and view_pager are checked only. The pager is
        // fetched again after setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_info_screen, null, false)
        // Every view the layout declares must be present
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val backButton = ViewBindings.findChildViewById(rootView, R.id.backBtn) as AppCompatImageView?
            ?: missingView(R.id.backBtn)
        ViewBindings.findChildViewById(rootView, R.id.bottom_guide) as Guideline?
            ?: missingView(R.id.bottom_guide)
        val fourthIndicator = ViewBindings.findChildViewById(rootView, R.id.four) as AppCompatImageView?
            ?: missingView(R.id.four)
        ViewBindings.findChildViewById(rootView, R.id.guid_top) as Guideline?
            ?: missingView(R.id.guid_top)
        val nextButton = ViewBindings.findChildViewById(rootView, R.id.next_btn) as AppCompatImageView?
            ?: missingView(R.id.next_btn)
        val firstIndicator = ViewBindings.findChildViewById(rootView, R.id.one) as AppCompatImageView?
            ?: missingView(R.id.one)
        val previousButton = ViewBindings.findChildViewById(rootView, R.id.previce_btn) as AppCompatImageView?
            ?: missingView(R.id.previce_btn)
        val thirdIndicator = ViewBindings.findChildViewById(rootView, R.id.three) as AppCompatImageView?
            ?: missingView(R.id.three)
        ViewBindings.findChildViewById(rootView, R.id.title_tv) as TextView?
            ?: missingView(R.id.title_tv)
        val secondIndicator = ViewBindings.findChildViewById(rootView, R.id.two) as AppCompatImageView?
            ?: missingView(R.id.two)
        ViewBindings.findChildViewById(rootView, R.id.view_pager) as ViewPager?
            ?: missingView(R.id.view_pager)
        binding = IntroSideScreenBinding(
            rootView as ConstraintLayout, backButton, fourthIndicator, nextButton,
            firstIndicator, previousButton, thirdIndicator, secondIndicator
        )
        setContentView(binding.root)
        // findViewById searches the content view, so this works only after setContentView.
        viewPager = findViewById(R.id.view_pager)
        binding.backButton.setOnClickListener{
            prefHelper(binding.root.context).putUserActionCounter(
                prefHelper(
                    binding.root.context
                ).getUserActionCounter() + 1
            )
            finish()

        }
        binding.previousButton.setOnClickListener {
            // The target is one less than the current page. For example, from index 2 the target
            // is 1, which shows the second page's drawables. From index 0 the target is -1: no
            // branch matches, and ViewPager clamps the move to page 0.
            val selectedPage: Int = viewPager.currentItem - 1
            if (selectedPage == 0) {
                showFirstPage()
            } else if (selectedPage == 1) {
                showSecondPage()
            } else if (selectedPage == 2) {
                showThirdPage()
            } else if (selectedPage == 3) {
                showFourthPage()
            }
            // setCurrentItem also fires pageChangeListener when the page actually changes, which
            // redraws the same indicators.
            viewPager.setCurrentItem(selectedPage)
        }
        binding.nextButton.setOnClickListener{
            // The target is one more than the current page. From the last index 3 it is 4, which
            // finishes the screen. The pager then clamps the move to the last page.
            val selectedPage: Int = viewPager.currentItem + 1
            if (selectedPage == 0) {
                showFirstPage()
            } else if (selectedPage == 1) {
                showSecondPage()
            } else if (selectedPage == 2) {
                showThirdPage()
            } else if (selectedPage == 3) {
                showFourthPage()
            }
            if (selectedPage == 4) {
                finish()
            }
            viewPager.setCurrentItem(selectedPage)
        }
        // The four layouts set the page count. They must be assigned before the adapter is
        // installed, because getCount reads this array.
        pageLayoutIds = intArrayOf(R.layout.intr1, R.layout.intr2,R.layout.intr3,R.layout.intr4)

        viewPager.adapter = IntroPagerAdapter()
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * Empty until onCreate, so an adapter attached earlier would report zero pages.
     */
    private var pageLayoutIds = intArrayOf()

    lateinit var viewPager: ViewPager
    override fun onStart() {
        super.onStart()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showFourthPage() {
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.firstIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.thirdIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_unactivated,
            binding.secondIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.sub_activated,
            binding.fourthIndicator
        )
        ExifUtils.setDrawable(
            this, R.drawable.done_btn_act,
            binding.nextButton
        )
    }

    inner class IntroPagerAdapter() : PagerAdapter() {
        /**
         * Inflates the layout for this position into the pager and returns that view as the page
         * key. isViewFromObject matches by identity, and destroyItem removes the same view when
         * the pager drops the page. A dropped page is inflated again if the user comes back to it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(pageLayoutIds[position], container, false)
            container.addView(layout)
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun getCount(): Int {
            return pageLayoutIds.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
