/*
 * A plain holder of sixteen home views; unlike the other bindings it keeps no root field, so the
 * caller must hold the root itself. Values are stored unchanged with no null check. Six
 * ConstraintLayout buttons and six TextViews share types, so only argument order tells, for
 * example, settingsButton from themesButton.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the home content inside main_act; HomeFragment looks them up and passes them in order. */
public final class HomeContentBinding {
    /**
     * A LinearLayout, the container type that BannerFallbackListener takes.
     */
    public final LinearLayout bannerContainer;
    public final ConstraintLayout infoButton;
    public final ConstraintLayout settingsButton;
    public final ConstraintLayout typingTestButton;
    public final ConstraintLayout themesButton;
    public final ConstraintLayout switchButton;
    public final ConstraintLayout backButton;
    public final TextView headerText;
    public final AppCompatImageView headerIcon;
    public final CardView bannerCard;
    public final TextView fallbackText;
    /**
     * A FrameLayout, the container type that NativeAdLoadedListener and NativeAdFailedListener
     * take.
     */
    public final FrameLayout nativeAdContainer;
    public final TextView footerText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    /**
     * The arguments are stored in the same order in which the fields are declared.
     */
    public HomeContentBinding(LinearLayout bannerContainer, ConstraintLayout infoButton, ConstraintLayout settingsButton, ConstraintLayout typingTestButton, ConstraintLayout themesButton, ConstraintLayout switchButton, ConstraintLayout backButton, TextView headerText, AppCompatImageView headerIcon, CardView bannerCard, TextView fallbackText, FrameLayout nativeAdContainer, TextView footerText, TextView titleText, TextView subtitleText, TextView detailText) {
        this.bannerContainer = bannerContainer;
        this.infoButton = infoButton;
        this.settingsButton = settingsButton;
        this.typingTestButton = typingTestButton;
        this.themesButton = themesButton;
        this.switchButton = switchButton;
        this.backButton = backButton;
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.bannerCard = bannerCard;
        this.fallbackText = fallbackText;
        this.nativeAdContainer = nativeAdContainer;
        this.footerText = footerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
