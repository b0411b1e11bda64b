/*
 * Shows image paths in a RecyclerView, loading each into its cell with Glide, and attaches a
 * GalleryItemClickListener on every bind. There is no constructor setup: imageList, context and
 * imageLoader are lateinit and must be assigned before the RecyclerView asks for a count or binds
 * a cell. settings may stay null, and the click listener checks it before choosing the ad path.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.camera.callbacks.StringCallback
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.bumptech.glide.Glide

class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var imageList: ArrayList<String>
    lateinit var context: Context
    lateinit var imageLoader: StringCallback
    /**
     * Compared with each path by string equality; null matches no path.
     */
    var selectedImage: String? = null
    var mode: Int? = null
    var settings: AppPrefs? = null

    internal class GalleryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var image: AppCompatImageView
        var checkMark: AppCompatImageView? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(context)
            .inflate(R.layout.gallery_adapter, parent, false)
        val viewHolder = GalleryViewHolder(itemLayoutView)
        viewHolder.image = itemLayoutView.findViewById(R.id.theme_image_view) as AppCompatImageView
        viewHolder.checkMark = itemLayoutView.findViewById(R.id.theme_image_mark) as AppCompatImageView
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GalleryViewHolder).image.let {
            // Setting image resource
            Glide.with(context)
                .load(imageList[position])
                .into(it)
        }
        with(holder.checkMark) {
            // In mode 4 the selected image gets a check mark
            if (mode != null && mode == 4) {
                val path = imageList[position]
                // Example: in mode 4 with selectedImage "/a.jpg", only the cell whose path is
                // "/a.jpg" shows the mark; any other mode hides every mark.
                if (selectedImage == path) {
                    this?.visibility = View.VISIBLE
                }
                else
                    this?.visibility = View.GONE
            } else
                this?.visibility = View.GONE
        }
        // The listener captures the bound position, so a new one is attached on every bind.
        holder.itemView.setOnClickListener(GalleryItemClickListener(this, position))
    }

    override fun getItemCount(): Int = imageList.size

}
