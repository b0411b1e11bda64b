package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one inflated layout. Every field is final and is set only here, so a binding
 * never switches to a different view later.
 */
public final class ItemListBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final CardView card;
    public final TextView header;
    public final FrameLayout panel;
    public final RecyclerView list;

    public ItemListBinding(ConstraintLayout container, AppCompatImageView icon, CardView card, TextView header, FrameLayout panel, RecyclerView list) {
        this.container = container;
        this.icon = icon;
        this.card = card;
        this.header = header;
        this.panel = panel;
        this.list = list;
    }
}
