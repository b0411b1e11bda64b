package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationPanelBinding {
    public final LottieAnimationView closeIcon;
    public final AppCompatImageView closeImage;
    public final AppCompatImageView downloadIcon;
    public final AppCompatImageView infoIcon;
    public final LottieAnimationView lottieView;
    public final LottieAnimationView lottieViewError;
    public final TextView actionText;
    public final TextView descriptionText;
    public final View divider;
    public final TextView downloadText;
    public final AppCompatImageView image;
    public final TextView infoText;
    public final TextView tipText;

    /**
     * Arguments are assigned by position. Three LottieAnimationView, four AppCompatImageView and
     * five TextView parameters share types, so the order must match this list exactly or views end
     * up in the wrong fields.
     */
    public AnimationPanelBinding(ConstraintLayout layout, LottieAnimationView closeIcon, AppCompatImageView closeImage, AppCompatImageView downloadIcon, AppCompatImageView infoIcon, LottieAnimationView lottieView, LottieAnimationView lottieViewError, TextView actionText, TextView descriptionText, View divider, TextView downloadText, AppCompatImageView image, TextView infoText, TextView tipText) {
        this.closeIcon = closeIcon;
        this.closeImage = closeImage;
        this.downloadIcon = downloadIcon;
        this.infoIcon = infoIcon;
        this.lottieView = lottieView;
        this.lottieViewError = lottieViewError;
        this.actionText = actionText;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.downloadText = downloadText;
        this.image = image;
        this.infoText = infoText;
        this.tipText = tipText;
    }
}
