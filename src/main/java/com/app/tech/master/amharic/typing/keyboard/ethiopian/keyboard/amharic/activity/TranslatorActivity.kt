/*
 * Hosts a TranslateFragment inside a frame container under a header that has a drawer icon, a
 * tappable home area and a language arrow. onCreate checks that every required view exists, keeps
 * only the five views it uses in the binding, and sets the content view. It then marks
 * PreSplashActivity.splashHandled, swaps the fragment in and attaches the three click listeners.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.clicks.ActionClickListener
import app.ui.translate.TranslateFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerQ
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerR
import app.binding.SelectorBinding
import startup.AppInitializer
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class TranslatorActivity : BaseClass() {

    lateinit var binding: SelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadLocale()
        AppInitializer.initialize()
        val view = this.layoutInflater.inflate(R.layout.activity_translator, null, false)
        // Views whose results are discarded are looked up only so a layout missing them fails
        // here.
        requireChild(view, R.id.bottom_tabs_cons) as ConstraintLayout
        val icon = requireChild(view, R.id.drawer_icon) as AppCompatImageView
        val fragmentContainer = requireChild(view, R.id.frameLayout) as FrameLayout
        requireChild(view, R.id.guid_top) as Guideline
        requireChild(view, R.id.home_title) as TextView
        val container = requireChild(view, R.id.home_cons) as ConstraintLayout
        requireChild(view, R.id.home_img) as ImageView
        requireChild(view, R.id.indicater_1) as ImageView
        requireChild(view, R.id.indicater_2) as ImageView
        requireChild(view, R.id.indicater_3) as ImageView
        val arrow = requireChild(view, R.id.languageChangeBtn) as AppCompatImageView
        val root = view as ConstraintLayout
        requireChild(view, R.id.more) as TextView
        requireChild(view, R.id.moreapp_con) as ConstraintLayout
        requireChild(view, R.id.moreapp_img) as ImageView
        requireChild(view, R.id.title_tv) as TextView
        requireChild(view, R.id.translation) as TextView
        requireChild(view, R.id.translation_cons) as ConstraintLayout
        requireChild(view, R.id.translation_img) as ImageView
        // Holds the root plus the four views this activity later uses: the icon, the fragment
        // container, the home container and the arrow.
        binding = SelectorBinding(root, icon, fragmentContainer, container, arrow)
        setContentView(root)
        PreSplashActivity.splashHandled = true

        val instance = TechAmharicKeyboardService.appInstance

        // replace removes any fragment already in frameLayout and adds a new TranslateFragment
        // with no tag. commit only schedules the change, so the fragment is attached after
        // onCreate returns.
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.frameLayout,
            TranslateFragment(), null)
        transaction.commit()

        // Each listener receives this activity and a numeric code; ClickListenerR takes the two
        // arguments in the opposite order.
        binding.icon.setOnClickListener(ActionClickListener(1, this))
        binding.container.setOnClickListener(ClickListenerQ(3, this))
        binding.arrow.setOnClickListener(ClickListenerR(this, 3))
    }

    // Finds a view the layout must contain; a missing one is a fatal error.
    private fun requireChild(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
