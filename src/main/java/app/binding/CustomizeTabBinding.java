/*
 * Inflates whichever layout the caller passes and binds the views that both tab layouts share;
 * four children are required, and a missing one throws NullPointerException with its resource
 * name. secondList and applyButton are optional and stay null when the layout lacks them, so
 * callers must null-check those two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

// Views of the customize screen's wallpaper and key tabs (fragment_wallpapers, fragment_keys).
public final class CustomizeTabBinding {
    public final ConstraintLayout root;
    public final LinearLayout contentLayout;
    public final LinearLayout optionsPanel;
    public final CardGridBinding keyboardcustom;
    public final CardGridBinding keyboardPreview;
    public final RecyclerView list;
    public final RecyclerView secondList;
    public final TextView applyButton;

    public CustomizeTabBinding(ConstraintLayout root, LinearLayout contentLayout, LinearLayout optionsPanel, CardGridBinding keyboardcustom, RecyclerView list, RecyclerView secondList, TextView applyButton) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.optionsPanel = optionsPanel;
        this.keyboardcustom = keyboardcustom;
        // keyboardPreview is not a parameter; it is the same object as keyboardcustom.
        this.keyboardPreview = keyboardcustom;
        this.list = list;
        this.secondList = secondList;
        this.applyButton = applyButton;
    }

    // secondList and applyButton are looked up but only the keys tab has them.
    public static CustomizeTabBinding inflate(LayoutInflater inflater, int layout) {
        // The layout's top element must be a ConstraintLayout, because the result is cast to one
        // below.
        View root = inflater.inflate(layout, null, false);
        LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.contentLayout);
        LinearLayout optionsPanel = ViewBindings.findChildViewById(root, R.id.optionsPanel);
        View keyboard = ViewBindings.findChildViewById(root, R.id.keyboardcustom);
        RecyclerView list = ViewBindings.findChildViewById(root, R.id.recyclerView);
        // The order decides which ID is reported when several are missing; for example, if
        // optionsPanel and recyclerView are both absent, optionsPanel is named.
        int missing = contentLayout == null ? R.id.contentLayout : optionsPanel == null ? R.id.optionsPanel
                : keyboard == null ? R.id.keyboardcustom : list == null ? R.id.recyclerView : 0;
        if (missing != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missing)));
        }
        // The two optional lookups are passed straight through, so null reaches the fields
        // unchanged.
        return new CustomizeTabBinding((ConstraintLayout) root, contentLayout, optionsPanel, CardGridBinding.bind(keyboard), list,
                ViewBindings.findChildViewById(root, R.id.recyclerview_customkeys), ViewBindings.findChildViewById(root, R.id.applyBtn));
    }
}
