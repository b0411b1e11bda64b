package app.background

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import target.DrawableTarget

/**
 * Sets a loaded drawable as the card's background, replacing the current one.
 */
class CardViewTarget(view: MaterialCardView) : DrawableTarget<Drawable>() {
    val cardView: CardView = view

    override fun applyResult(drawable: Drawable) {
        cardView.setBackgroundDrawable(drawable)
    }
}
