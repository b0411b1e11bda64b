package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListRowBinding {
    public final LinearLayout content;
    public final AppCompatImageView arrow;
    public final RecyclerView items;
    public final TextView label;
    public final ProgressBar loadingIndicator;

    /**
     * Parameters come in a different order from the fields. Callers must follow the parameter
     * list: content comes third, after arrow.
     */
    public ListRowBinding(ConstraintLayout layout, AppCompatImageView arrow, LinearLayout content, TextView label, ProgressBar loadingIndicator, RecyclerView items) {
        this.content = content;
        this.arrow = arrow;
        this.items = items;
        this.label = label;
        this.loadingIndicator = loadingIndicator;
    }
}
