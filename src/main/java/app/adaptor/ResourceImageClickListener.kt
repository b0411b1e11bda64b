/*
 * On a tap, moves AppCache.keyHeight to this row, rebinds the old and new rows, and passes
 * resourceIds[position] as a string to the listener.
 */
package app.adaptor

import android.view.View
import app.support.AppCache

class ResourceImageClickListener(
    private val adapter: ResourceImageAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.notifyItemChanged(AppCache.keyHeight)
        AppCache.keyHeight = position
        adapter.notifyItemChanged(position)
        adapter.listener?.onItemClick2(position, adapter.resourceIds[position].toString())

    }
}
