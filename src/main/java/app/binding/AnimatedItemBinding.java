/*
 * Holds the views of one screen: the constructor takes a ConstraintLayout, a TextView and a Lottie
 * view from the caller and stores each under two or more field names. Those fields all point at
 * the same objects, so a change made through any alias shows in the others. Two more views are
 * looked up inside the panel when the binding is built.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class AnimatedItemBinding {
    public final LottieAnimationView header;
    public final ConstraintLayout panel;
    public final TextView title;
    // The names PreSplashActivity and its click listener use for the same views.
    public final ConstraintLayout root;
    public final TextView startButton;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView loadingView;
    public final FrameLayout adContainer;
    public final ImageView imgSplash;

    public AnimatedItemBinding(ConstraintLayout panel, TextView title, LottieAnimationView header) {
        this.panel = panel;
        this.title = title;
        this.header = header;
        this.root = panel;
        this.startButton = title;
        this.loadingAnimation = header;
        this.loadingView = header;
        // findViewById searches the panel and its descendants and yields null when no view has the
        // id, so adContainer and imgSplash may be null and need a check before use.
        this.adContainer = panel.findViewById(R.id.adContainer);
        this.imgSplash = panel.findViewById(R.id.imgSplash);
    }
}
