package ui.bottomsheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import lifecycle.O_2;
import lifecycle.P_2;

import q4.a_2;

public final class InsetsTranslationListener extends O_2.b_2 {
    public final View view;
    public final int[] location = new int[2];
    public int bottomOffset;
    public int lastOffset;

    public InsetsTranslationListener(View view) {
        this.view = view;
    }

    @Override
    public final P_2 a(P_2 insets, List<O_2> animations) {
        Iterator<O_2> iterator = animations.iterator();

        while (iterator.hasNext()) {
            O_2 animation = iterator.next();
            // Type mask 8 is the IME; follow its animation progress.
            if ((animation.a.c() & 8) != 0) {
                // When the list holds no IME animation, the translation is left unchanged.
                float offset = a_2.c(animation.a.b(), this.bottomOffset, 0);
                this.view.setTranslationY(offset);
                break;
            }
        }

        // Insets are returned unchanged so that they keep passing down the hierarchy.
        return insets;
    }
}
