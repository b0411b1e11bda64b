package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedItemBinding {
    public final LottieAnimationView header;
    public final ConstraintLayout panel;
    public final TextView title;

    /**
     * title and header have different types, so mixing them up fails at compile time. panel is the
     * same type as the field it fills.
     */
    public AnimatedItemBinding(ConstraintLayout panel, TextView title, LottieAnimationView header) {
        this.panel = panel;
        this.title = title;
        this.header = header;
    }
}
