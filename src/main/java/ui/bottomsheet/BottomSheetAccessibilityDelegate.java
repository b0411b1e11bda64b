/*
 * Exposes a bottom-sheet dialog's dismiss action to accessibility services, gated by the dialog's
 * E field. Node info advertises the action only while E is true, and performing the action cancels
 * the dialog only under that same check, so a service is not offered an action that would then be
 * ignored.
 */
package ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final com.google.android.material.bottomsheet.b_2 dialog;

    public BottomSheetAccessibilityDelegate(com.google.android.material.bottomsheet.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accInfo);
        // When E is false the node is marked not dismissable and no dismiss action is added.
        if (this.dialog.E) {
            accInfo.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            accInfo.setDismissable(true);
        } else {
            accInfo.setDismissable(false);
        }

    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
            com.google.android.material.bottomsheet.b_2 bottomSheetDialog = this.dialog;
            // Checked again here because E can change after the node info was built; when it is
            // false the request falls through to the default handling.
            if (bottomSheetDialog.E) {
                bottomSheetDialog.cancel();
                return true;
            }
        }

        return super.performAccessibilityAction(view, action, args);
    }
}
