/*
 * Holds an icon and two RecyclerViews passed in by the caller; the root layout argument is
 * accepted but not kept, so this binding gives no way back to the root view.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DualListBinding {
    public final AppCompatImageView icon;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public DualListBinding(ConstraintLayout root, AppCompatImageView icon, RecyclerView primaryList, RecyclerView secondaryList) {
        this.icon = icon;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }
}
