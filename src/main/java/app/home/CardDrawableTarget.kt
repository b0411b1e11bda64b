/*
 * Sets a loaded drawable as the card's background once DrawableTarget reports the resource ready.
 */
package app.home

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView
import app.target.DrawableTarget
import com.google.android.material.card.MaterialCardView

 class CardDrawableTarget(view: MaterialCardView) : DrawableTarget<Drawable>() {

    val cardView: CardView = view

    override fun onResourceReady(result: Drawable) {
        cardView.setBackgroundDrawable(result)
    }
}
