/*
 * Cancels a bottom-sheet dialog on click, but only when the dialog's E field is true, the dialog
 * is showing, and the theme's windowCloseOnTouchOutside attribute allows it.
 */
package ui.bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

public final class BottomSheetDialogClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.b_2 dialog;

    public BottomSheetDialogClickListener(com.google.android.material.bottomsheet.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.b_2 bottomSheetDialog = this.dialog;
        // A dialog that is not showing is never cancelled here, even when E is set.
        if (bottomSheetDialog.E && bottomSheetDialog.isShowing()) {
            // Read the theme's close-on-touch-outside flag once and cache it.
            if (!bottomSheetDialog.G) {
                TypedArray attributes = bottomSheetDialog.getContext()
                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                // Defaults to true when the theme does not define the attribute.
                bottomSheetDialog.F = attributes.getBoolean(0, true);
                // The TypedArray has to be recycled once read; G then marks the lookup as done so
                // later clicks reuse F.
                attributes.recycle();
                bottomSheetDialog.G = true;
            }

            if (bottomSheetDialog.F) {
                bottomSheetDialog.cancel();
            }
        }
    }
}
