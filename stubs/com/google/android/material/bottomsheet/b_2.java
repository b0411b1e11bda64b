// Stand-in for Material's BottomSheetDialog under the shrunk name ui/bottomsheet uses: its cancel flags are not public in Material.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class b_2 extends BottomSheetDialog {
    /**
     * E, F and G are this class's own fields, separate from BottomSheetDialog's own cancel state,
     * so writing them does not change whether the dialog cancels.
     */
    public boolean E = true;
    public boolean F = true;
    public boolean G;

    public b_2(Context context) {
        super(context);
    }
}
