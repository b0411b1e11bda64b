/*
 * Holds a bottom-sheet behavior and an expanded flag as an implementation of w_2.a_2, declaring
 * only these two fields and no methods.
 */
package ui.bottomsheet;

import F4.w_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener implements w_2.a_2 {

    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetStateListener(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }

}
