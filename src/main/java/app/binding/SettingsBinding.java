/*
 * Binds the settings panel. bind() walks the panel's children in a fixed order, checking nineteen
 * ids, and throws a NullPointerException naming the first one missing; only when every check
 * passes does it call the constructor. The constructor keeps the avatar image, the root, five row
 * layouts each with a TextView, and a last TextView, stores each again under an alias name, and
 * looks up one optional footer view. MainDrawerBinding.inflate is the shown caller and passes the
 * lLSettings view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class SettingsBinding {
    /**
     * The image bind() finds under ivAva; also exposed as avatar.
     */
    public final AppCompatImageView ivAva;
    /**
     * The root bind() received, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * rl1 to rl5 are five row layouts, each paired with the TextView declared after it: rl1 with
     * tv1, rl2 with tvAddress, rl3 with tvGmail, rl4 with tvBirthday and rl5 with tvGender.
     */
    public final ConstraintLayout rl1;
    public final TextView tv1;
    public final ConstraintLayout rl2;
    public final TextView tvAddress;
    public final ConstraintLayout rl3;
    public final TextView tvGmail;
    public final ConstraintLayout rl4;
    public final TextView tvBirthday;
    public final ConstraintLayout rl5;
    public final TextView tvGender;
    /**
     * tvSkip is the last view bind() checks; it is also exposed as signOut.
     */
    public final TextView tvSkip;
    // The names MainActivity uses for the same views.
    public final AppCompatImageView avatar;
    /**
     * Row aliases in the order rl1 to rl5: phoneRow is rl1, addressRow rl2, emailRow rl3,
     * birthdayRow rl4 and genderRow rl5.
     */
    public final ConstraintLayout phoneRow, addressRow, emailRow, birthdayRow, genderRow;
    /**
     * The first five are tv1, tvAddress, tvGmail, tvBirthday and tvGender in that order, and
     * signOut is tvSkip; footerText is the one view not passed in but looked up by the
     * constructor.
     */
    public final TextView phoneText, addressText, emailText, birthdayText, genderText, signOut, footerText;

    /**
     * Thirteen parameters in the order bind() supplies them, the avatar first and the root second;
     * swapping two TextView or ConstraintLayout arguments still compiles, so keep the call in
     * bind() in step with this list.
     */
    public SettingsBinding(AppCompatImageView ivAva, ConstraintLayout rootView, ConstraintLayout rl1, TextView tv1, ConstraintLayout rl2, TextView address, ConstraintLayout rl3, TextView gmail, ConstraintLayout rl4, TextView birthday, ConstraintLayout rl5, TextView gender, TextView skip) {
        this.ivAva = ivAva;
        this.rootView = rootView;
        this.rl1 = rl1;
        this.tv1 = tv1;
        this.rl2 = rl2;
        this.tvAddress = address;
        this.rl3 = rl3;
        this.tvGmail = gmail;
        this.rl4 = rl4;
        this.tvBirthday = birthday;
        this.rl5 = rl5;
        this.tvGender = gender;
        this.tvSkip = skip;
        this.avatar = ivAva;
        this.phoneRow = rl1;
        this.phoneText = tv1;
        this.addressRow = rl2;
        this.addressText = address;
        this.emailRow = rl3;
        this.emailText = gmail;
        this.birthdayRow = rl4;
        this.birthdayText = birthday;
        this.genderRow = rl5;
        this.genderText = gender;
        this.signOut = skip;
        // findViewById returns null when no descendant carries the footerText id, so footerText
        // may be null, unlike the twelve children bind() checks; rootView must be non-null here or
        // this call throws.
        this.footerText = rootView.findViewById(R.id.footerText);
    }

    /**
     * Takes an already inflated settings panel and inflates or attaches nothing; it returns only
     * when all twelve children it passes to the constructor have passed a null check.
     */
    public static SettingsBinding bind(View rootView) {
        // i is set to each id just before its lookup, so on any failed check it still holds that
        // id, and the fallthrough at the end reports it.
        int i = R.id.backIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backIcon);
        if (imageView != null) {
            i = R.id.ivAva;
            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivAva);
            if (imageView2 != null) {
                // The root is cast after the avatar check; a root that is not a ConstraintLayout
                // raises a ClassCastException here, not the missing-view exception.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.rl1;
                // Rows are checked in groups of three, row layout, arrow image and TextView, from
                // rl1 to rl5, so a panel missing both rl2 and tvGender reports rl2.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl1);
                if (constraintLayout2 != null) {
                    i = R.id.rl1Arrow;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rl1Arrow);
                    if (imageView3 != null) {
                        i = R.id.tv1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
                        if (textView != null) {
                            i = R.id.rl2;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl2);
                            if (constraintLayout3 != null) {
                                i = R.id.rl2Arrow;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rl2Arrow);
                                if (imageView4 != null) {
                                    i = R.id.tvAddress;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAddress);
                                    if (textView2 != null) {
                                        i = R.id.rl3;
                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl3);
                                        if (constraintLayout4 != null) {
                                            i = R.id.rl3Arrow;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rl3Arrow);
                                            if (imageView5 != null) {
                                                i = R.id.tvGmail;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGmail);
                                                if (textView3 != null) {
                                                    i = R.id.rl4;
                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl4);
                                                    if (constraintLayout5 != null) {
                                                        i = R.id.rl4Arrow;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rl4Arrow);
                                                        if (imageView6 != null) {
                                                            i = R.id.tvBirthday;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBirthday);
                                                            if (textView4 != null) {
                                                                i = R.id.rl5;
                                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl5);
                                                                if (constraintLayout6 != null) {
                                                                    i = R.id.rl5Arrow;
                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rl5Arrow);
                                                                    if (imageView7 != null) {
                                                                        i = R.id.tvGender;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGender);
                                                                        if (textView5 != null) {
                                                                            // llHeader and tvSkip are the last two checks, made
                                                                            // after all five rows.
                                                                            i = R.id.llHeader;
                                                                            ConstraintLayout llHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llHeader);
                                                                            if (llHeader != null) {
                                                                                i = R.id.tvSkip;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSkip);
                                                                                if (textView6 != null) {
                                                                                    // Arguments match the parameter order: avatar, root,
                                                                                    // then each row layout followed by its TextView, and
                                                                                    // tvSkip last.
                                                                                    return new SettingsBinding(imageView2, constraintLayout, constraintLayout2, textView, constraintLayout3, textView2, constraintLayout4, textView3, constraintLayout5, textView4, constraintLayout6, textView5, textView6);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails. If the panel lacks rl3Arrow, for example, i was set to
        // that id at its lookup, the null check fails, and the message is the fixed prefix
        // followed by the full resource name in package:type/entry form.
        String name = rootView.getResources().getResourceName(i);
        // The exception goes up to the caller, so MainDrawerBinding.inflate fails with this
        // message instead of returning a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
