// Reaches BottomSheetBehavior's package-private shape drawable (field D of the shrunk behavior) for ui/bottomsheet.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BehaviorInternals {
    public static MaterialShapeDrawable D(BottomSheetBehavior<?> behavior) {
        return behavior.getMaterialShapeDrawable();
    }
}
