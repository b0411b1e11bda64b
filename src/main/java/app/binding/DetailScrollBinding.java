/*
 * Holds the views of a scrolling detail screen. The constructor takes the NestedScrollView root
 * plus child views and gives each one a second alias name, so paired fields share one view object.
 * The scroll view itself is not stored, and no inflate or bind exists here, so the caller must
 * find every view before construction.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class DetailScrollBinding {
    public final CardView activityCard;
    public final AppCompatImageView blurredImage;
    public final CardView bottomSheet;
    public final ConstraintLayout content;
    public final AppCompatImageView coverImage;
    public final CardView footerCard;
    public final ConstraintLayout headerBar;
    public final AppCompatImageView historyIcon;
    public final CardView historyIconCard;
    public final FrameLayout imageGroup;
    public final CardView notchView;
    public final CardView notesCard;
    public final CardView optionsCard;
    public final TextView subtitleText;
    public final TextView titleText;
    // The success screen's names for the same views.
    public final AppCompatImageView icon;
    public final CardView summaryCard;
    public final CardView detailCard;
    public final CardView moreCard;
    public final AppCompatImageView photo;
    public final CardView photoCard;
    public final AppCompatImageView star;
    public final CardView starCard;
    public final ConstraintLayout headerSection;
    public final ConstraintLayout bodySection;
    public final TextView heading;
    public final FrameLayout overlay;
    public final TextView caption;
    public final CardView bottomCard;

    /**
     * Parameter order differs from field declaration order, so a caller must follow this list:
     * counting the scroll view as the first argument, the fifth fills historyIconCard (alias
     * moreCard) and the tenth fills headerBar (alias headerSection).
     */
    public DetailScrollBinding(NestedScrollView view, AppCompatImageView coverImage, CardView activityCard, CardView notesCard, CardView historyIconCard, AppCompatImageView blurredImage, CardView bottomSheet, AppCompatImageView historyIcon, CardView notchView, ConstraintLayout headerBar, ConstraintLayout content, CardView optionsCard, TextView titleText, FrameLayout imageGroup, TextView subtitleText, CardView footerCard) {
        this.coverImage = coverImage;
        this.activityCard = activityCard;
        this.notesCard = notesCard;
        this.historyIconCard = historyIconCard;
        this.blurredImage = blurredImage;
        this.bottomSheet = bottomSheet;
        this.historyIcon = historyIcon;
        this.notchView = notchView;
        this.headerBar = headerBar;
        this.content = content;
        this.optionsCard = optionsCard;
        this.titleText = titleText;
        this.imageGroup = imageGroup;
        this.subtitleText = subtitleText;
        this.footerCard = optionsCard;
        // Each alias below is read from a constructor parameter, which shadows the field of the
        // same name; icon and coverImage, for example, both hold the second argument.
        this.icon = coverImage;
        this.summaryCard = activityCard;
        this.detailCard = notesCard;
        this.moreCard = historyIconCard;
        this.photo = blurredImage;
        this.photoCard = bottomSheet;
        this.star = historyIcon;
        this.starCard = notchView;
        this.headerSection = headerBar;
        this.bodySection = content;
        this.heading = titleText;
        this.overlay = imageGroup;
        this.caption = subtitleText;
        this.bottomCard = footerCard;
    }
}
