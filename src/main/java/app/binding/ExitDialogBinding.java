/*
 * A plain holder: the constructor stores the seven views exactly as given, with no lookup or null
 * check, so arguments passed in the wrong order swap fields without any error as long as the types
 * match.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of exit_layout; ExitDialogFragment looks them up and passes them in order. */
public final class ExitDialogBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout adLayout;
    public final TextView cancelButton;
    public final TextView closeButton;
    public final LinearLayout noAdLayout;
    public final TextView adLoadingText;
    public final FrameLayout adContainer;

    /**
     * cancelButton, closeButton and adLoadingText are all TextView, so swapping them in a call
     * still compiles.
     */
    public ExitDialogBinding(ConstraintLayout rootView, LinearLayout adLayout, TextView cancelButton, TextView closeButton, LinearLayout noAdLayout, TextView adLoadingText, FrameLayout adContainer) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.noAdLayout = noAdLayout;
        this.adLoadingText = adLoadingText;
        this.adContainer = adContainer;
    }
}
