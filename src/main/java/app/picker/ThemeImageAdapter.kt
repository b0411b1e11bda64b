/*
 * Shows background image paths in a RecyclerView through Glide and attaches a
 * ThemeImageClickListener on every bind. imageList, context and imageLoader are lateinit with no
 * constructor setup, so the caller must assign them before the list is shown. selectedImage and
 * mode drive the check mark here, and the listener reads them as well.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.camera.callbacks.StringCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.bumptech.glide.Glide

class ThemeImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var imageList: ArrayList<String>
    lateinit var context: Context
    lateinit var imageLoader: StringCallback
    /**
     * Matched against paths by string equality, and only while mode is 4; null marks nothing.
     */
    var selectedImage: String? = null
    var mode: Int? = null

    internal class ThemeImageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var image: AppCompatImageView
        var checkMark: AppCompatImageView? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(context)
            .inflate(R.layout.theme_background_adapter, parent, false)
        val viewHolder = ThemeImageViewHolder(itemLayoutView)
        viewHolder.image =
            itemLayoutView.findViewById(R.id.theme_image_view) as AppCompatImageView
        viewHolder.checkMark =
            itemLayoutView.findViewById(R.id.theme_image_mark) as AppCompatImageView
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageHolder = (holder as ThemeImageViewHolder)
        with(imageHolder.image) {
            // Setting image resource
            Glide.with(context)
                .load(imageList[position])
                .into(this)
        }
        with(imageHolder.checkMark) {
            if (mode != null && mode == 4) {
                val path = imageList[position]
                // Example: in mode 4 with selectedImage "/b.png", only the cell for "/b.png" is
                // marked; a null mode or any other value hides all marks.
                if (selectedImage == path) {
                    this?.visibility = View.VISIBLE
                }
                else
                    this?.visibility = View.GONE
            } else
                this?.visibility = View.GONE
        }
        // A new listener on every bind carries the position it was bound at.
        imageHolder.itemView.setOnClickListener(ThemeImageClickListener(this, position))
    }

    override fun getItemCount(): Int = imageList.size

}
