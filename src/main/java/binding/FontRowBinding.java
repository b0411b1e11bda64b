/*
 * Holds a font row's root and the four views inside it, all passed in by the caller. Nothing here
 * inflates or looks up views, and none of them are checked for null.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

// Holds the views of one font row (fontsrecyclerview_layout).
public final class FontRowBinding {
    public final ConstraintLayout root;
    public final MaterialCardView card;
    public final TextView fontName;
    public final TextView keysText;
    public final ImageView check;

    public FontRowBinding(ConstraintLayout root, MaterialCardView card, TextView fontName, TextView keysText, ImageView check) {
        this.root = root;
        this.card = card;
        this.fontName = fontName;
        this.keysText = keysText;
        this.check = check;
    }
}
