/*
 * Click listener that does nothing; setting it still makes the view clickable, so its clicks are
 * consumed.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.bottomSheet;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
