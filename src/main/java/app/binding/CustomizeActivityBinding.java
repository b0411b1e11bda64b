/*
 * Holds the customize screen's views in final fields, filled only through the constructor; nothing
 * here inflates or looks up views, so the caller must pass them in parameter order. The second
 * group of fields are aliases copied from the first: themeTab, customTab and gradientTab are
 * firstTab, secondTab and thirdTab; actionButton and applyLayout are both actionText;
 * noInternetView is noInternetLayout. An alias and its source are the same object, so a change
 * made through either shows in both.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class CustomizeActivityBinding {
    public final ConstraintLayout root;
    public final TextView actionText;
    public final AppCompatImageView headerIcon;
    public final AppCompatImageView dialogIcon;
    public final LinearLayout adContainer;
    public final CardView actionCard;
    public final CardView screenActionCard;
    public final ConstraintLayout contentLayout;
    public final LinearLayout thirdTab;
    public final TextView thirdTabText;
    public final LinearLayout secondTab;
    public final TextView secondTabText;
    public final ConstraintLayout noInternetLayout;
    public final ConstraintLayout innerLayout;
    public final LinearLayout firstTab;
    public final TextView firstTabText;
    /**
     * A ViewPager2, unlike the ViewPager in ThemeScreenBinding, so any adapter given to it must be
     * a RecyclerView.Adapter.
     */
    public final ViewPager2 viewPager;
    // The tab listeners read the tabs by their page names.
    public final LinearLayout themeTab, customTab, gradientTab;
    public final TextView themeTabText, customTabText, gradientTabText, actionButton, applyLayout;
    public final ConstraintLayout noInternetView;

    /**
     * Each argument is stored as given with no null check, so a null view fails only later, where
     * its field is used.
     */
    public CustomizeActivityBinding(ConstraintLayout root, TextView actionText, AppCompatImageView headerIcon, AppCompatImageView dialogIcon, LinearLayout adContainer, CardView actionCard, CardView screenActionCard, ConstraintLayout contentLayout, LinearLayout thirdTab, TextView thirdTabText, LinearLayout secondTab, TextView secondTabText, ConstraintLayout noInternetLayout, ConstraintLayout innerLayout, LinearLayout firstTab, TextView firstTabText, ViewPager2 viewPager) {
        this.root = root;
        this.actionText = actionText;
        this.headerIcon = headerIcon;
        this.dialogIcon = dialogIcon;
        this.adContainer = adContainer;
        this.actionCard = actionCard;
        this.screenActionCard = screenActionCard;
        this.contentLayout = contentLayout;
        this.thirdTab = thirdTab;
        this.thirdTabText = thirdTabText;
        this.secondTab = secondTab;
        this.secondTabText = secondTabText;
        this.noInternetLayout = noInternetLayout;
        this.innerLayout = innerLayout;
        this.firstTab = firstTab;
        this.firstTabText = firstTabText;
        this.viewPager = viewPager;
        // Aliases are assigned from the parameters instead of being passed separately, so they can
        // never differ from their source fields.
        this.themeTab = firstTab;
        this.themeTabText = firstTabText;
        this.customTab = secondTab;
        this.customTabText = secondTabText;
        this.gradientTab = thirdTab;
        this.gradientTabText = thirdTabText;
        // Two names for one TextView: text or a listener set through applyLayout replaces what was
        // set through actionButton.
        this.actionButton = actionText;
        this.applyLayout = actionText;
        this.noInternetView = noInternetLayout;
    }
}
