/*
 * Forwards each frame of a float animation to the shape drawable that BehaviorInternals.D returns
 * for the bottom-sheet behavior, so that drawable's interpolation follows the animator frame by
 * frame.
 */
package ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float-valued animator; any other value type throws ClassCastException
        // here.
        float animatedValue = (Float) animator.getAnimatedValue();
        com.google.android.material.shape.MaterialShapeDrawable callback = com.google.android.material.bottomsheet.BehaviorInternals.D(this.behavior);
        // A null result makes the frame a no-op.
        if (callback != null) {
            callback.setInterpolation(animatedValue);
        }
    }
}
