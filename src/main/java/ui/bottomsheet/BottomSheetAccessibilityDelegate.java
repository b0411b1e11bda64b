package ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import lifecycle.a_2;

import s0.e_2;

public final class BottomSheetAccessibilityDelegate extends a_2 {

    public final com.google.android.material.bottomsheet.b_2 dialog;

    public BottomSheetAccessibilityDelegate(com.google.android.material.bottomsheet.b_2 dialog) {
        this.dialog = dialog;
    }

    // 1048576 is the accessibility dismiss action.
    @Override
    public final void d(View view, e_2 accInfo) {
        // The base node info is filled first so the dismiss settings below overwrite it.
        this.a.onInitializeAccessibilityNodeInfo(view, accInfo.a);
        if (this.dialog.E) {
            accInfo.a(1048576);
            accInfo.a.setDismissable(true);
        } else {
            accInfo.a.setDismissable(false);
        }

    }

    @Override
    public final boolean g(View view, int action, Bundle args) {
        // The dismiss action cancels only while E is set. Any other action, or E unset, goes to
        // the superclass.
        if (action == 1048576) {
            com.google.android.material.bottomsheet.b_2 bottomSheetDialog = this.dialog;
            if (bottomSheetDialog.E) {
                bottomSheetDialog.cancel();
                return true;
            }
        }

        return super.g(view, action, args);
    }
}
