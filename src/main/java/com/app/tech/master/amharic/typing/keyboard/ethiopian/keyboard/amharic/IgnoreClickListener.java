/*
 * Click listener that only passes the clicked view to MainActivity.ignoreClick.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity.ignoreClick(view);
    }
}
