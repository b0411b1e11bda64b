/*
 * Receives a loaded drawable through the DrawableTarget callback and sets it as the background of
 * the card view given at construction.
 */
package app.background

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView

class CardBackgroundTarget(cardView: MaterialCardView) :
    app.target.DrawableTarget<Drawable>() {
    val cardView: CardView

    init {
        this.cardView = cardView
    }

    override fun onResourceReady(resource: Drawable) {
        cardView.setBackgroundDrawable(resource)
    }
}
