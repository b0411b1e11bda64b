/*
 * Shows a list of CustomKey images as RecyclerView rows, each loaded by Glide from
 * AppCache.customKeysUrl joined with the item's is_url_key. The selected row is whichever position
 * equals AppCache.keyWidth, read again on every bind, and it gets the highlighted key background.
 * Taps go to a CustomKeyClickListener built on each bind. That listener moves AppCache.keyWidth,
 * asks this adapter to rebind the old and new rows, and then calls the optional listener below.
 */
package app.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBinding
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKey
import com.bumptech.glide.Glide

class CustomKeyAdapter(val items: List<CustomKey>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCustomKeyClickListener {
        fun onItemClick(position: Int, text: String)
    }
    /**
     * Optional callback; when it is null a tap still moves the highlight but reports nothing.
     */
    var listener: OnCustomKeyClickListener? = null


    class CustomKeyViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * The holder is cast to CustomKeyViewHolder, so only holders made by onCreateViewHolder below
     * can be bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CustomKeyViewHolder
        val item = items[position]
        Glide.with(viewHolder.itemView.context).load(AppCache.customKeysUrl + item.is_url_key).into(viewHolder.binding.image)

// Example: with keyWidth 3, row 3 gets main_key_bg_highlighted under any theme category, while
// rows 0 to 2 fall through to main_key_bg.
val selectedPosition  = AppCache.keyWidth

if (position==selectedPosition){

    if (AppPrefs.getInstance()!!.themeCategory == 7){
        viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))
    }else if (AppPrefs.getInstance()!!.themeCategory == 1){
        viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))



    }else {
        viewHolder.binding.image.setBackground(viewHolder.itemView.context.getDrawable(R.drawable.main_key_bg_highlighted))

    }

}else{
    if (position==AppCache.keyWidth){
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
        // The listener captures this bind's position, so a new one replaces it each time the row
        // is rebound.
        viewHolder.binding.image.setOnClickListener(CustomKeyClickListener(this, position  ))    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CustomKeyViewHolder(binding)
    }
}
