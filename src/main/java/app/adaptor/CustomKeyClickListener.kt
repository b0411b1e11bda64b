/*
 * Moves the selection stored in AppCache.keyWidth to the tapped row and reports the pick. Any
 * exception, including one thrown by the listener, restores the old value and rebinds all rows.
 */
package app.adaptor

import android.view.View
import app.support.AppCache

class CustomKeyClickListener(
    private val adapter: CustomKeyAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val previousPosition = AppCache.keyWidth
        try {
            val currentPosition = position
            // Both rows rebind on a later layout pass, after keyWidth holds the new value, so the
            // old row draws plain.
            adapter.notifyItemChanged(previousPosition)
            AppCache.keyWidth = currentPosition
            adapter.notifyItemChanged(currentPosition)
            adapter.listener?.onItemClick(currentPosition, adapter.items[currentPosition].toString())


        }catch (e:IndexOutOfBoundsException){
            AppCache.keyWidth=previousPosition
            adapter.notifyDataSetChanged()



        }catch (e:Exception){
            AppCache.keyWidth=previousPosition
            adapter.notifyDataSetChanged()



        }




    }
}
