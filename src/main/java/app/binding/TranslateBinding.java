/*
 * Holds the translate screen's views in one object built around its root ConstraintLayout. The
 * constructor takes twenty-two views and stores each under its own field. It then points a second
 * set of fields (micIcon, clearIcon, swapIcon, inputSpeakButton, outputSpeakButton) at those same
 * instances, so either name reaches one view. Three more views are not passed in but looked up by
 * id under the root, and progressView shares loadingView's instance.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class TranslateBinding {
    public final ConstraintLayout rootView;
    public final CardView adContainer;
    public final LinearLayout bannerContainer;
    public final ImageView tabButton;
    public final ImageView closeButton;
    public final ImageView sourceSpeakButton;
    public final ImageView targetSpeakButton;
    public final TextView hintText;
    public final ImageView searchButton;
    public final ImageView copyButton;
    public final TextView sourceLanguageText;
    public final LinearLayout englishOption;
    public final TextView targetLanguageText;
    public final LinearLayout amharicOption;
    public final TextView adTitle;
    public final ImageView micButton;
    public final FrameLayout nativeAdContainer;
    public final ConstraintLayout clearContainer;
    public final TextView outputText;
    public final ImageView swapButton;
    public final EditText inputText;
    public final TextView translateButton;
    // Names the click listeners use for the same views
    public final ImageView micIcon;
    public final ConstraintLayout clearIcon;
    public final ImageView swapIcon;
    public final ImageView inputSpeakButton;
    public final ImageView outputSpeakButton;
    public final View outputContainer;
    public final View loadingView;
    public final View progressView;

    /**
     * The caller supplies views it has already found in the inflated layout, and nothing here
     * checks them for null.
     */
    public TranslateBinding(ConstraintLayout rootView, CardView adContainer, LinearLayout bannerContainer, ImageView tabButton, ImageView closeButton, ImageView sourceSpeakButton, ImageView targetSpeakButton, TextView hintText, ImageView searchButton, ImageView copyButton, TextView sourceLanguageText, LinearLayout englishOption, TextView targetLanguageText, LinearLayout amharicOption, TextView adTitle, ImageView micButton, FrameLayout nativeAdContainer, ConstraintLayout clearContainer, TextView outputText, ImageView swapButton, EditText inputText, TextView translateButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
        this.tabButton = tabButton;
        this.closeButton = closeButton;
        this.sourceSpeakButton = sourceSpeakButton;
        this.targetSpeakButton = targetSpeakButton;
        this.hintText = hintText;
        this.searchButton = searchButton;
        this.copyButton = copyButton;
        this.sourceLanguageText = sourceLanguageText;
        this.englishOption = englishOption;
        this.targetLanguageText = targetLanguageText;
        this.amharicOption = amharicOption;
        this.adTitle = adTitle;
        this.micButton = micButton;
        this.nativeAdContainer = nativeAdContainer;
        this.clearContainer = clearContainer;
        this.outputText = outputText;
        this.swapButton = swapButton;
        this.inputText = inputText;
        this.translateButton = translateButton;
        // These are aliases, not copies. micIcon.setVisibility(View.GONE) hides the same view as
        // micButton, so a change made through either name shows through both.
        this.micIcon = micButton;
        this.clearIcon = clearContainer;
        this.swapIcon = swapButton;
        this.inputSpeakButton = sourceSpeakButton;
        this.outputSpeakButton = targetSpeakButton;
        // These lookups run after the fields above are set and search rootView's whole subtree.
        // findViewById returns null when the id is absent, which leaves the field null.
        this.outputContainer = rootView.findViewById(R.id.outputContainer);
        this.loadingView = rootView.findViewById(R.id.progress_layout);
        // This is the same object as loadingView, so showing progressView shows loadingView too.
        this.progressView = this.loadingView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
