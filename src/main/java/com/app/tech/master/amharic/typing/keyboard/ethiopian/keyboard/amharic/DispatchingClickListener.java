package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.snackbar.Snackbar;

/**
 * One listener class for several actions; kind picks the action and decides what second and third
 * hold.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object second;
    public final Object third;

    public DispatchingClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                // Kind 0 expects a MainActivity and a PopupWindow.
                MainActivity.exitFromPopup((MainActivity) obj2, (PopupWindow) obj, view);
                return;
            default:
                // Every other kind expects a Snackbar and the wrapped listener, which runs before
                // the snackbar is dismissed.
                Snackbar snackbar = (Snackbar) obj2;
                View.OnClickListener onClickListener = (View.OnClickListener) obj;
                // Throws NullPointerException before the click is forwarded when snackbar is null.
                snackbar.getClass();
                onClickListener.onClick(view);
                snackbar.dismiss();
                return;
        }
    }
}
