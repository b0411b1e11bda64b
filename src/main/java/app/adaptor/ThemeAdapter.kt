/*
 * Lists keyboard themes as preview tiles loaded from AppCache.keyboardUrl plus each theme's
 * theme_preview. The selection mark (container and rightIcon) shows only on the row equal to
 * AppPrefs themePosition, and only while themeCategory is 5. Taps go to ThemeClickListener, which
 * just forwards the theme and position. The adapter itself changes no state, so the mark moves
 * only after the caller updates the prefs and rebinds.
 */
package app.adaptor

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeItemBinding
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ThemeAdapter(private val themes: List<Theme>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnThemeClickListener {
        fun onThemeClick(text: Theme, position: Int)
    }
    var listener: OnThemeClickListener? = null


    class ThemeViewHolder(val binding: RelativeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = themes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThemeViewHolder
        val theme = themes[position]
        // The !! throws if AppPrefs has no instance yet, so the prefs must be set up before the
        // list binds.
        val selectedPos = AppPrefs.getInstance()!!.themePosition
        if (selectedPos == position){



            if (AppPrefs.getInstance()!!.themeCategory == 5){
                viewHolder.binding.container.setVisibility(View.VISIBLE)
                viewHolder.binding.rightIcon.setVisibility(View.VISIBLE)


            }else {
                // Both views are hidden in every unselected case, so a recycled row never keeps an
                // old mark.
                viewHolder.binding.container.setVisibility(View.GONE)
                viewHolder.binding.rightIcon.setVisibility(View.GONE)


            }
        }else {
            viewHolder.binding.container.setVisibility(View.GONE)
            viewHolder.binding.rightIcon.setVisibility(View.GONE)

        }
        viewHolder.binding.title.setVisibility(View.VISIBLE)
        Log.e("checkingmythemeurl", AppCache.keyboardUrl+ theme.theme_preview)


        // DiskCacheStrategy.ALL keeps both the downloaded image and the centre-cropped result on
        // disk, so scrolling back needs no new download.
        Glide.with(viewHolder.itemView.context).load(AppCache.keyboardUrl+ theme.theme_preview).centerCrop().diskCacheStrategy(
            DiskCacheStrategy.ALL).into(viewHolder.binding.leftIcon)
        viewHolder.binding.leftIcon.setOnClickListener(ThemeClickListener(this, theme, position  ))    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ThemeViewHolder(binding)
    }
}
