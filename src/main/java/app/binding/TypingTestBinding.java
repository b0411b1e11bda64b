/*
 * Builds the typing-test screen's view holder by inflating its layout and finding each required
 * child by id. inflate is the only way in, since the constructor is private. The constructor
 * resolves every field through find, so a layout missing any listed id fails at once rather than
 * on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBindings;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

/** Views of activity_typing_test_keyboard used by TypingTestKeyboardActivity. */
public final class TypingTestBinding {
    public final View rootView;
    public final EditText inputText;
    public final View backButton;
    public final View copyButton;
    public final View clearButton;
    public final View keyboardUpButton;
    public final View keyboardDownButton;
    public final View imagesButton;
    public final View gradientsButton;
    public final View customButton;
    public final View keysButton;
    public final View fontsButton;

    private TypingTestBinding(View rootView) {
        this.rootView = rootView;
        this.inputText = find(rootView, R.id.input_text);
        this.backButton = find(rootView, R.id.back);
        this.copyButton = find(rootView, R.id.copy_txt_keyboard);
        this.clearButton = find(rootView, R.id.clear_text);
        this.keyboardUpButton = find(rootView, R.id.keyboard_up);
        this.keyboardDownButton = find(rootView, R.id.keyboard_down);
        this.imagesButton = find(rootView, R.id.imagesBtn);
        this.gradientsButton = find(rootView, R.id.gradientsBtn);
        this.customButton = find(rootView, R.id.themesBtn);
        this.keysButton = find(rootView, R.id.keysBtn);
        this.fontsButton = find(rootView, R.id.fontsBtn);
    }

    public View getRoot() {
        return rootView;
    }

    public static TypingTestBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the returned root is
        // not attached anywhere yet.
        return new TypingTestBinding(inflater.inflate(R.layout.activity_typing_test_keyboard, null, false));
    }

    /**
     * T is inferred from the field being assigned, so an id whose view is not of that type fails
     * with ClassCastException. A missing id throws NullPointerException naming the resource.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
