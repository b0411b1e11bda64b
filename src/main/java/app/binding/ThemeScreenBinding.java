/*
 * A plain holder for the theme screen: color, gradient and image groups, each with a LinearLayout
 * button, its TextView and an indicator View, plus back and preview images, a banner layout, a
 * divider and a pager. Everything is stored as passed, with no lookup or null check.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class ThemeScreenBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    public final LinearLayout bannerLayout;
    public final TextView colorText;
    public final View colorIndicator;
    public final LinearLayout colorButton;
    public final TextView gradientText;
    public final View gradientIndicator;
    public final LinearLayout gradientButton;
    public final TextView imageText;
    public final View imageIndicator;
    public final LinearLayout imageButton;
    public final AppCompatImageView keyboardPreviewButton;
    public final View divider;
    /**
     * The older androidx ViewPager, which takes a PagerAdapter, not the ViewPager2 used in
     * CustomizeActivityBinding.
     */
    public final ViewPager viewPager;

    /**
     * Parameters follow each group in the same order, text then indicator then button, for example
     * gradientText, gradientIndicator, gradientButton.
     */
    public ThemeScreenBinding(ConstraintLayout root, AppCompatImageView backButton, LinearLayout bannerLayout, TextView colorText, View colorIndicator, LinearLayout colorButton, TextView gradientText, View gradientIndicator, LinearLayout gradientButton, TextView imageText, View imageIndicator, LinearLayout imageButton, AppCompatImageView keyboardPreviewButton, View divider, ViewPager viewPager) {
        this.root = root;
        this.backButton = backButton;
        this.bannerLayout = bannerLayout;
        this.colorText = colorText;
        this.colorIndicator = colorIndicator;
        this.colorButton = colorButton;
        this.gradientText = gradientText;
        this.gradientIndicator = gradientIndicator;
        this.gradientButton = gradientButton;
        this.imageText = imageText;
        this.imageIndicator = imageIndicator;
        this.imageButton = imageButton;
        this.keyboardPreviewButton = keyboardPreviewButton;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
