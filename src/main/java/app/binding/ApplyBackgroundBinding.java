/*
 * Inflates fragment_apply_background_bottomsheet and exposes its views as fields. inflate checks
 * the four required children and throws NullPointerException naming the first one missing. The
 * keyboardcustom child is handed to CardGridBinding.bind, so the nested keyboard's own views are
 * resolved there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class ApplyBackgroundBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final TextView applyButton;
    public final LinearLayout appliedLayout;
    public final CardGridBinding keyboardcustom;

    public ApplyBackgroundBinding(ConstraintLayout root, ImageView closeButton, TextView applyButton, LinearLayout appliedLayout, CardGridBinding keyboardcustom) {
        this.root = root;
        this.closeButton = closeButton;
        this.applyButton = applyButton;
        this.appliedLayout = appliedLayout;
        this.keyboardcustom = keyboardcustom;
    }

    public static ApplyBackgroundBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, this returns the layout's own top view
        // unattached, so the caller must add it to a window or parent.
        View root = inflater.inflate(R.layout.fragment_apply_background_bottomsheet, null, false);
        ImageView closeButton = ViewBindings.findChildViewById(root, R.id.crossimg);
        TextView applyButton = ViewBindings.findChildViewById(root, R.id.applyBtn);
        LinearLayout appliedLayout = ViewBindings.findChildViewById(root, R.id.appliedLayout);
        View keyboard = ViewBindings.findChildViewById(root, R.id.keyboardcustom);
        // Checked in a fixed order, so only the first missing ID is reported; for example, with
        // applyBtn and appliedLayout both absent, the message names applyBtn. 0 means all four
        // were found, since generated resource IDs are never 0.
        int missing = closeButton == null ? R.id.crossimg : applyButton == null ? R.id.applyBtn
                : appliedLayout == null ? R.id.appliedLayout : keyboard == null ? R.id.keyboardcustom : 0;
        if (missing != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missing)));
        }
        // The cast requires the layout's top element to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new ApplyBackgroundBinding((ConstraintLayout) root, closeButton, applyButton, appliedLayout, CardGridBinding.bind(keyboard));
    }
}
