/*
 * Keeps only the RecyclerView passed in, under the name rvMain; the root layout argument is
 * accepted but not stored.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolderBinding {
    public final RecyclerView rvMain;

    public RecyclerHolderBinding(ConstraintLayout rootView, RecyclerView mainList) {
        this.rvMain = mainList;
    }
}
