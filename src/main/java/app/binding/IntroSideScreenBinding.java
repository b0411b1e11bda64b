/*
 * Stores the root and seven image views as passed, and getRoot hands back that root. The indicator
 * parameters are not in numeric order, since fourth comes before first, so callers must follow
 * this exact parameter order and not the numbering.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of activity_info_screen; IntroSideScreen looks them up and passes them in order. */
public final class IntroSideScreenBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView backButton;
    public final AppCompatImageView fourthIndicator;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView firstIndicator;
    public final AppCompatImageView previousButton;
    public final AppCompatImageView thirdIndicator;
    public final AppCompatImageView secondIndicator;

    /**
     * No null checks; a null passed here is kept and fails only where it is used.
     */
    public IntroSideScreenBinding(ConstraintLayout rootView, AppCompatImageView backButton, AppCompatImageView fourthIndicator, AppCompatImageView nextButton, AppCompatImageView firstIndicator, AppCompatImageView previousButton, AppCompatImageView thirdIndicator, AppCompatImageView secondIndicator) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fourthIndicator = fourthIndicator;
        this.nextButton = nextButton;
        this.firstIndicator = firstIndicator;
        this.previousButton = previousButton;
        this.thirdIndicator = thirdIndicator;
        this.secondIndicator = secondIndicator;
    }

    /**
     * Returns the same stored root on every call; no view is created here.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
