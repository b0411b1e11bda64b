/*
 * Shows keyboard preview images as selectable RecyclerView rows, using the same selection scheme
 * as the custom-key list but keyed on AppCache.keyHeight. The row count comes from resourceIds,
 * while the picture for a row comes from the fixed items list at the same position, loaded by
 * Glide from a drawable id. Each bind reads keyHeight and picks the highlighted or plain key
 * background. It also attaches a ResourceImageClickListener, which moves the selection and reports
 * resourceIds[position] as text.
 */
package app.adaptor

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBinding
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.bumptech.glide.Glide

class ResourceImageAdapter(val resourceIds: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnResourceImageClickListener {
        fun onItemClick2(position: Int, text: String)
    }
    /**
     * Optional callback; a tap with no listener still moves the highlight.
     */
    var listener: OnResourceImageClickListener? = null


    class ResourceImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = resourceIds.size
    /**
     * Six drawables indexed by adapter position, so binding needs every position to be below six,
     * whatever resourceIds holds.
     */
    val items = listOf(
        R.drawable.keyboard_1,
        R.drawable.keyboard_2,
        R.drawable.keyboard_3,
        R.drawable.keyboard_4,
        R.drawable.keyboard_5,
        R.drawable.keyboard_6
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ResourceImageViewHolder
        // Logs the drawable id at error level on every bind.
        Log.e("checkingpath", items[position].toString())
        Glide.with(viewHolder.itemView.context).load(items[position]).into(viewHolder.binding.image)
        // Example: keyHeight 2 highlights only row 2, and a keyHeight that matches no row leaves
        // every row on main_key_bg.
        val selectedPosition  = AppCache.keyHeight

        if (position==selectedPosition){
            if (AppPrefs.getInstance()!!.themeCategory == 7){
                viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))
            }else if (AppPrefs.getInstance()!!.themeCategory == 1){
                viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))



            }else {
                viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))

            }

        }else{
            if (position==AppCache.keyHeight){
                if (AppPrefs.getInstance()!!.themeCategory == 7){
                    if (AppPrefs.getInstance()!!.themeCategory == 1){
                        viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg))
                    }else{
                        viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))
                    }
                }else {
                    viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))
                }
            }else{
                viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg))

            }
        }
        // A new listener on each bind captures the current position.
        viewHolder.binding.image.setOnClickListener(ResourceImageClickListener(this, position  ))    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ResourceImageViewHolder(binding)
    }
}
