/*
 * Starts the shared swap animation on the main screen's swap button. It first attaches a new
 * SwapAnimationListener, so the swap runs with these dialog views when the animation ends.
 */
package app.ui.translate

import android.view.View
import android.widget.TextView

    class SwapLanguagesClick(
        val fragment: TranslateFragment,
        val txtEnglish: TextView,
        val txtAmharic: TextView,
        val btnSelected: TextView
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            fragment.swapAnimation!!.setAnimationListener(SwapAnimationListener(this))
            fragment.binding.swapButton.startAnimation(fragment.swapAnimation)
        }
    }
