/*
 * Adapts a MaterialCardView as a drawable target, so that a drawable, once ready, becomes the
 * card's background.
 */
package app.background

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import app.target.DrawableTarget

class CardViewTarget(view: MaterialCardView) : DrawableTarget<Drawable>() {
    val cardView: CardView = view

    override fun onResourceReady(drawable: Drawable) {
        cardView.setBackgroundDrawable(drawable)
    }
}
