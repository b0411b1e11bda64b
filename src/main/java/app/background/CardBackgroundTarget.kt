package app.background

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView

class MyThemeAdapterCardBackgroundTarget(cardView: MaterialCardView) :
    V2.f_2<Drawable>() {
    val cardView: CardView

    init {
        this.cardView = cardView
    }

    /**
     * Replaces the card's whole background with the loaded drawable.
     */
    override fun g(resource: Drawable) {
        cardView.setBackgroundDrawable(resource)
    }
}
