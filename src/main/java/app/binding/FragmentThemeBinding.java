/*
 * Holds the theme fragment's root, six image views and the theme list, stored as passed with no
 * lookup or null check. Six parameters share the AppCompatImageView type, so passing them out of
 * order compiles but mislabels the fields; callers must follow the constructor order.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentThemeBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView themeLayout;
    public final AppCompatImageView backButton;
    public final AppCompatImageView autoThemeIcon;
    public final AppCompatImageView galleryButton;
    public final AppCompatImageView colorIcon;
    public final AppCompatImageView cameraButton;
    /**
     * The only list here; its adapter and layout manager are set by the caller, not in this class.
     */
    public final RecyclerView themeList;

    public FragmentThemeBinding(ConstraintLayout root, AppCompatImageView themeLayout, AppCompatImageView backButton, AppCompatImageView autoThemeIcon, AppCompatImageView galleryButton, AppCompatImageView colorIcon, AppCompatImageView cameraButton, RecyclerView themeList) {
        this.root = root;
        this.themeLayout = themeLayout;
        this.backButton = backButton;
        this.autoThemeIcon = autoThemeIcon;
        this.galleryButton = galleryButton;
        this.colorIcon = colorIcon;
        this.cameraButton = cameraButton;
        this.themeList = themeList;
    }
}
