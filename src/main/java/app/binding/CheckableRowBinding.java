/*
 * Keeps four views of a checkable row: a CheckBox, two TextViews and a Lottie view. Each is stored
 * under its primary name and a second name, so both fields of a pair refer to one view; the panel
 * argument is accepted but not stored.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class CheckableRowBinding {
    public final CheckBox checkbox;
    public final TextView description;
    public final LottieAnimationView staticView;
    public final TextView title;
    // The names Splash uses for the same views.
    public final CheckBox policyCheckBox;
    public final TextView startButton;
    public final LottieAnimationView loadingAnimation;
    public final TextView privacyPolicyText;

    public CheckableRowBinding(ConstraintLayout panel, CheckBox checkbox, TextView description, LottieAnimationView staticView, TextView title) {
        this.checkbox = checkbox;
        this.description = description;
        this.staticView = staticView;
        this.title = title;
        this.policyCheckBox = checkbox;
        // startButton is the same TextView as description, not a separate view.
        this.startButton = description;
        this.loadingAnimation = staticView;
        this.privacyPolicyText = title;
    }
}
