/*
 * Applies a delivered Drawable as the keyboard preview background in the given
 * ThemeCustomizeFragment's binding.
 */
package app.home

import android.graphics.drawable.Drawable
import app.target.DrawableTarget

class MainBackgroundTarget(val target: ThemeCustomizeFragment) : DrawableTarget<Drawable>() {
    override fun onResourceReady(drawable: Drawable) {
        target.binding.keyboardPreview.keyboardBackground.background = drawable
    }
}
