/*
 * Inflates the item_radio layout and checks seven children before building the binding. Each
 * nested step sets i to the next id, looks it up and stops at the first null, after which the
 * method throws a NullPointerException carrying that id's resource name. The TextView, the
 * RadioButton and the two AppCompatImageViews go to the constructor, which stores each under a
 * primary name and an alias name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class RadioItemBinding {
    public final ConstraintLayout rootView;
    public final TextView text;
    public final RadioButton checkbox;
    public final AppCompatImageView collapseIcon;
    public final AppCompatImageView expandIcon;
    // The theme sheets' names: label applies, radio toggles the key border, leftIcon previews.
    public final ConstraintLayout root;
    public final TextView label;
    public final RadioButton radio;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;

    /**
     * root aliases rootView, and leftIcon and rightIcon alias collapseIcon and expandIcon, so each
     * pair names one view.
     */
    public RadioItemBinding(ConstraintLayout rootView, TextView text, RadioButton checkbox, AppCompatImageView collapseIcon, AppCompatImageView expandIcon) {
        this.rootView = rootView;
        this.text = text;
        this.checkbox = checkbox;
        this.collapseIcon = collapseIcon;
        this.expandIcon = expandIcon;
        this.root = rootView;
        this.label = text;
        this.radio = checkbox;
        this.leftIcon = collapseIcon;
        this.rightIcon = expandIcon;
    }

    public static RadioItemBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root; the root element must be a
        // ConstraintLayout for the cast at the return.
        View root = inflater.inflate(R.layout.item_radio, null, false);
        int i = R.id.cbItem;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.cbItem);
        if (textView != null) {
            i = R.id.checkbox;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(root, R.id.checkbox);
            if (radioButton != null) {
                i = R.id.crdItem;
                // crdItem, subCons and tvName are required checks too: a layout missing any of
                // them makes inflate throw.
                CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.crdItem);
                if (cardView != null) {
                    i = R.id.ivCollapse;
                    AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivCollapse);
                    if (imageView != null) {
                        i = R.id.ivExpand;
                        AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivExpand);
                        if (imageView2 != null) {
                            i = R.id.subCons;
                            ConstraintLayout contentCons = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.subCons);
                            if (contentCons != null) {
                                i = R.id.tvName;
                                TextView titleTextView = (TextView) ViewBindings.findChildViewById(root, R.id.tvName);
                                if (titleTextView != null) {
                                    // The cbItem TextView fills text, the RadioButton fills
                                    // checkbox, ivCollapse fills collapseIcon and ivExpand fills
                                    // expandIcon.
                                    return new RadioItemBinding((ConstraintLayout) root, textView, radioButton, imageView, imageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ivExpand is absent, i was last set to R.id.ivExpand, its check fails,
        // and the message is the fixed prefix followed by ivExpand's full resource name.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
