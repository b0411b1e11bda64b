/*
 * Sets a loaded Drawable as the background of the MaterialCardView passed in, once the
 * DrawableTarget delivers it.
 */
package app.home

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import app.target.DrawableTarget

class CardBackgroundTarget(cardView: MaterialCardView) : DrawableTarget<Drawable>() {
    val cardView: CardView = cardView

    override fun onResourceReady(drawable: Drawable) {
        cardView.background = drawable
    }
}
