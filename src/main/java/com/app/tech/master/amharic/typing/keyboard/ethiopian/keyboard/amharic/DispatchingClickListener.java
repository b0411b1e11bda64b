/*
 * Click listener that picks its action by kind. Kind 0 closes a popup through
 * MainActivity.exitFromPopup; any other kind runs a wrapped listener and then dismisses a
 * Snackbar. second and third are cast according to kind, so the constructor arguments must match
 * the kind, or the click throws ClassCastException.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.snackbar.Snackbar;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object second;
    public final Object third;

    public DispatchingClickListener(Object second, int kind, Object third) {
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.exitFromPopup((MainActivity) this.second, (PopupWindow) this.third, view);
                return;
            default:
                // Every other kind expects a Snackbar and the wrapped listener, which runs before
                // the snackbar is dismissed.
                Snackbar snackbar = (Snackbar) this.second;
                View.OnClickListener onClickListener = (View.OnClickListener) this.third;
                // Acts as a null check: a null snackbar throws before the wrapped listener runs.
                snackbar.getClass();
                onClickListener.onClick(view);
                snackbar.dismiss();
                return;
        }
    }
}
