/*
 * inflate builds activity_setting_screen with no parent and resolves eleven required children
 * through find, which throws NullPointerException naming the first missing ID in argument order.
 * The six toggles are typed CompoundButton, so any checkable view in the layout fits them. getRoot
 * returns the inflated root for the caller to install.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

/** Views of activity_setting_screen used by SettingScreen. */
public final class SettingScreenBinding {
    public final View rootView;
    public final View backButton;
    public final View themeLayout;
    public final View changeLanguageLayout;
    public final CompoundButton soundRadio;
    public final CompoundButton vibrateRadio;
    public final CompoundButton keyPopupRadio;
    public final CompoundButton autoCapitalizeRadio;
    public final CompoundButton emojiRadio;
    public final CompoundButton wordSuggestionRadio;
    public final LinearLayout bannerContainer;

    public SettingScreenBinding(View rootView, View backButton, View themeLayout, View changeLanguageLayout, CompoundButton soundRadio, CompoundButton vibrateRadio, CompoundButton keyPopupRadio, CompoundButton autoCapitalizeRadio, CompoundButton emojiRadio, CompoundButton wordSuggestionRadio, LinearLayout bannerContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.themeLayout = themeLayout;
        this.changeLanguageLayout = changeLanguageLayout;
        this.soundRadio = soundRadio;
        this.vibrateRadio = vibrateRadio;
        this.keyPopupRadio = keyPopupRadio;
        this.autoCapitalizeRadio = autoCapitalizeRadio;
        this.emojiRadio = emojiRadio;
        this.wordSuggestionRadio = wordSuggestionRadio;
        this.bannerContainer = bannerContainer;
    }

    public View getRoot() {
        return rootView;
    }

    public static SettingScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from XML are not applied, and the
        // returned view is detached.
        View root = inflater.inflate(R.layout.activity_setting_screen, null, false);
        // Arguments are evaluated left to right, so lookup stops at the first missing view,
        // starting with backBtn; each ID must match the layout exactly as written here, or inflate
        // throws.
        return new SettingScreenBinding(root, find(root, R.id.backBtn), find(root, R.id.themeBtn), find(root, R.id.changeLanguageBtn),
                find(root, R.id.soundRadio), find(root, R.id.vibrateRadio), find(root, R.id.keyPopupRadtio),
                find(root, R.id.autoCapitalizRadio), find(root, R.id.emojiRadio), find(root, R.id.wordSuggestionRadio),
                find(root, R.id.bannerContainer));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
