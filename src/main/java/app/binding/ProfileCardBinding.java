/*
 * Holds ten views of a profile card: three ConstraintLayouts, a LinearLayout, a FrameLayout, an
 * AppCompatImageView, two ImageViews and two TextViews. Each is assigned straight from its
 * constructor argument. Nothing is looked up or checked, so the caller must find every view, and a
 * null argument leaves that field null for the life of the object.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileCardBinding {
    public final ConstraintLayout content;
    public final ConstraintLayout contentWrapper;
    public final LinearLayout headerSection;
    public final AppCompatImageView profileImage;
    public final TextView profileName;
    public final ImageView profileStatus;
    public final ConstraintLayout profileWrapper;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final FrameLayout statusWrapper;

    /**
     * Argument order differs from field order: headerSection comes second and contentWrapper
     * third.
     */
    public ProfileCardBinding(ConstraintLayout content, LinearLayout headerSection, ConstraintLayout contentWrapper, AppCompatImageView profileImage, TextView profileName, ImageView profileStatus, ConstraintLayout profileWrapper, ImageView statusIcon, TextView statusText, FrameLayout statusWrapper) {
        this.content = content;
        this.headerSection = headerSection;
        this.contentWrapper = contentWrapper;
        this.profileImage = profileImage;
        this.profileName = profileName;
        this.profileStatus = profileStatus;
        this.profileWrapper = profileWrapper;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.statusWrapper = statusWrapper;
    }
}
