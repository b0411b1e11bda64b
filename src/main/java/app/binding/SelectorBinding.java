/*
 * Holds four views passed by the caller: two AppCompatImageViews, a FrameLayout and a
 * ConstraintLayout. Three of them get a second name, and the root layout argument is not kept.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SelectorBinding {
    public final AppCompatImageView backIcon;
    public final FrameLayout flAva;
    public final ConstraintLayout rlAvaList;
    public final AppCompatImageView userImage;
    // The names TranslatorActivity uses
    public final AppCompatImageView icon;
    /**
     * container aliases rlAvaList and arrow aliases userImage, so each pair is one view, just as
     * icon is backIcon.
     */
    public final ConstraintLayout container;
    public final AppCompatImageView arrow;

    public SelectorBinding(ConstraintLayout rootView, AppCompatImageView backIcon, FrameLayout flAva, ConstraintLayout rlAvaList, AppCompatImageView userImage) {
        this.backIcon = backIcon;
        this.flAva = flAva;
        this.rlAvaList = rlAvaList;
        this.userImage = userImage;
        this.icon = backIcon;
        this.container = rlAvaList;
        this.arrow = userImage;
    }
}
