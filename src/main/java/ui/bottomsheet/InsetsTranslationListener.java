/*
 * Moves a view vertically in step with the on-screen keyboard's inset animation by setting its
 * translationY on each progress frame. DISPATCH_MODE_STOP keeps these callbacks from being passed
 * on to the view's children.
 */
package ui.bottomsheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

public final class InsetsTranslationListener extends WindowInsetsAnimationCompat.Callback {
    public final View view;
    public final int[] location = new int[2];
    /**
     * Starting translation for the keyboard animation; if it is left at 0 the view is never moved.
     */
    public int bottomOffset;
    public int lastOffset;

    public InsetsTranslationListener(View view) {
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> animations) {
        Iterator<WindowInsetsAnimationCompat> iterator = animations.iterator();

        while (iterator.hasNext()) {
            WindowInsetsAnimationCompat animation = iterator.next();
            // Follow the IME's animation progress.
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // Interpolates from bottomOffset down to 0: with bottomOffset 300 and a fraction
                // of 0.25 the translation is 225, and it reaches 0 when the animation ends.
                float offset = AnimationUtils.lerp(this.bottomOffset, 0, animation.getInterpolatedFraction());
                this.view.setTranslationY(offset);
                break;
            }
        }

        // Insets are returned unchanged so other handlers still receive them.
        return insets;
    }
}
