/*
 * Groups the views of one panel. The constructor receives a layout and thirteen child views, and
 * stores each child under its primary name and again under one or two alias names, so several
 * fields share one object. The layout argument is kept in no field. No inflate or bind exists
 * here, so whoever constructs the binding must already have found every view.
 */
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
    // The names OnboardingScreen and its listeners use for the same views.
    public final LottieAnimationView bgGradient;
    public final AppCompatImageView backBtn;
    public final AppCompatImageView cardLayout;
    public final AppCompatImageView forwardBtn;
    public final LottieAnimationView errorAnimation;
    public final LottieAnimationView successAnimation;
    public final TextView title;
    public final TextView description;
    public final View nextIcon;
    public final TextView pageNo;
    public final TextView btnAction;
    public final TextView tvGreen;
    public final TextView titleText;
    public final TextView continueButton;

    /**
     * Each argument lands in the field of its position, so swapping two arguments of one type,
     * such as the two Lottie views or two AppCompatImageViews, still compiles but changes what
     * every alias of both refers to.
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
        this.bgGradient = closeIcon;
        this.backBtn = closeImage;
        this.cardLayout = downloadIcon;
        this.forwardBtn = infoIcon;
        // errorAnimation takes lottieView and successAnimation takes lottieViewError; go by these
        // assignments rather than by the words.
        this.errorAnimation = lottieView;
        this.successAnimation = lottieViewError;
        // title and titleText both alias actionText, so three fields name one TextView and text
        // set through any of them is seen through the others.
        this.title = actionText;
        this.description = descriptionText;
        this.nextIcon = divider;
        this.pageNo = downloadText;
        // btnAction and continueButton both point at infoText; a view holds one click listener, so
        // setting one through either name replaces a listener set through the other.
        this.btnAction = infoText;
        this.tvGreen = tipText;
        this.titleText = actionText;
        this.continueButton = infoText;
    }
}
