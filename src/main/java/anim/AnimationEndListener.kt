/*
 * Attach it to a view's animation to make that view GONE once the animation ends; start and repeat
 * events do nothing.
 */
package anim

import android.view.View
import android.view.animation.Animation

/**
 * Hides the faded view once its animation ends.
 */
class AnimationEndListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
