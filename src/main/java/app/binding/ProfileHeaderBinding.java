/*
 * Inflates the customthemebottomsheet layout and checks five required children one by one.
 * inflate() remembers in i the id whose check is pending and, on the first miss, throws a
 * NullPointerException naming that id. When all five are found, it builds the binding from the
 * root, a TextView, an ImageView and the CardGridBinding bound from the included view, each also
 * reachable under an alias name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class ProfileHeaderBinding {
    public final ImageView icon;
    public final CardGridBinding includeToolbar;
    public final ConstraintLayout rlProfile;
    public final TextView title;
    // The sheets read the close icon, the apply text and the keyboard preview under these names.
    public final ImageView image;
    public final ConstraintLayout root;
    public final TextView label;
    public final CardGridBinding keyboardcustom;

    public ProfileHeaderBinding(ConstraintLayout rlProfile, TextView title, ImageView icon, CardGridBinding includeToolbar) {
        this.rlProfile = rlProfile;
        this.title = title;
        this.icon = icon;
        this.includeToolbar = includeToolbar;
        // Each alias copies the same argument as its primary field, so when built by inflate,
        // image is the crossimg ImageView, label is the cbItem TextView and keyboardcustom is the
        // bound includeToolbar.
        this.image = icon;
        this.root = rlProfile;
        this.label = title;
        this.keyboardcustom = includeToolbar;
    }

    public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.customthemebottomsheet, null, false);
        // i tracks the id whose check is pending, so the exception names the first missing view;
        // for tvName it is set only after that lookup fails, which is the one point where the
        // fallthrough needs it.
        int i = R.id.cbItem;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.cbItem);
        if (textView != null) {
            i = R.id.checkbox;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(root, R.id.checkbox);
            if (radioButton != null) {
                i = R.id.crossimg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.crossimg);
                if (imageView != null) {
                    i = R.id.includeToolbar;
                    View findChild = ViewBindings.findChildViewById(root, R.id.includeToolbar);
                    if (findChild != null) {
                        CardGridBinding bind = CardGridBinding.bind(findChild);
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.tvName);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout only here, after every check
                            // has passed; a different root type would throw ClassCastException.
                            return new ProfileHeaderBinding((ConstraintLayout) root, textView, imageView, bind);
                        }
                        i = R.id.tvName;
                    }
                }
            }
        }
        // Reached on any failed check: getResourceName turns the pending id into its full resource
        // name, so a missing crossimg, for example, yields the fixed prefix followed by that
        // view's name.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
