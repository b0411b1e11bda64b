/*
 * Bundles six views of a list screen: the root layout, an icon, a card, a title, a frame container
 * and a RecyclerView. Each is assigned straight from the constructor argument of the same
 * position, with no lookup or null check, so the caller must supply views already found in the
 * layout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final CardView card;
    public final TextView title;
    public final FrameLayout container;
    public final RecyclerView list;

    public ItemListBinding(ConstraintLayout root, AppCompatImageView icon, CardView card, TextView title, FrameLayout container, RecyclerView list) {
        this.root = root;
        this.icon = icon;
        this.card = card;
        this.title = title;
        this.container = container;
        this.list = list;
    }
}
