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

/**
 * Hosts a TranslateFragment and wires three header controls to indexed click listeners.
 */
class TranslatorActivity : BaseClass() {

    lateinit var binding: SelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadLocale()
        AppInitializer.initialize()
        // Every listed child must exist and have the cast type, or creation fails at once; only
        // five of them are kept in the binding.
        val view = this.layoutInflater.inflate(2131558445, null, false)
        requireChild(view, 2131361943) as ConstraintLayout
        val icon = requireChild(view, 2131362107) as AppCompatImageView
        val fragmentContainer = requireChild(view, 2131362205) as FrameLayout
        requireChild(view, 2131362239) as Guideline
        requireChild(view, 2131362254) as TextView
        val container = requireChild(view, 2131362256) as ConstraintLayout
        requireChild(view, 2131362257) as ImageView
        requireChild(view, 2131362295) as ImageView
        requireChild(view, 2131362296) as ImageView
        requireChild(view, 2131362297) as ImageView
        val arrow = requireChild(view, 2131362347) as AppCompatImageView
        val root = view as ConstraintLayout
        requireChild(view, 2131362426) as TextView
        requireChild(view, 2131362430) as ConstraintLayout
        requireChild(view, 2131362431) as ImageView
        requireChild(view, 2131362762) as TextView
        requireChild(view, 2131362783) as TextView
        requireChild(view, 2131362784) as ConstraintLayout
        requireChild(view, 2131362785) as ImageView
        binding = SelectorBinding(root, icon, fragmentContainer, container, arrow)
        setContentView(root)
        PreSplashActivity.splashHandled = true

        val instance = TechAmharicKeyboardService.appInstance

        // The target container is the same view as fragmentContainer. Replace swaps out any
        // fragment already there, so a recreated activity shows a fresh TranslateFragment instead
        // of the restored one.
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(
            2131362205,
            TranslateFragment(), null)
        transaction.commit()

        // Each listener receives an index and this activity; the index decides which action it
        // takes.
        binding.icon.setOnClickListener(ActionClickListener(1, this))
        binding.container.setOnClickListener(ClickListenerQ(3, this))
        binding.arrow.setOnClickListener(ClickListenerR(this, 3))
    }

    // Finds a view the layout must contain; a missing one is a fatal error.
    private fun requireChild(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
