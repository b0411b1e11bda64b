/*
 * Passes a tapped theme and its position to the adapter's listener, if one is set.
 */
package app.adaptor

import android.view.View
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme

class ThemeClickListener(
    private val adapter: ThemeAdapter,
    private val theme: Theme,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener?.onThemeClick(theme, position)
    }
}
