/*
 * Shows theme previews in a RecyclerView and marks the one whose id equals the theme id saved in
 * AppPrefs. The init block creates the AppPrefs instance and its SharedPreferences if none exists
 * yet, then records that saved id. onBindViewHolder draws each ThemeItem's drawable and decides
 * whether its check mark shows. Each bind attaches a new ColorThemeClickListener holding the row's
 * position and selected state, and that listener reads context, themes, settings, selectedId,
 * listener and themeType back from this adapter.
 */
package app.picker

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import listeners.ImageSourceListener
import listeners.ThemeSelectionListener
import model.ThemeItem

class ColorThemeAdapter(
    internal val context: Context,
    internal val themes: ArrayList<ThemeItem>,
    internal val listener: ThemeSelectionListener,
    internal val themeType: Int,
    clik: ImageSourceListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal class ColorThemeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var image: AppCompatImageView
        lateinit var checkMark: AppCompatImageView
    }

    /**
     * Holds only the saved theme id, set to true; nothing else writes this map, so a lookup is
     * true for that id alone.
     */
    private val selectedIds: SparseBooleanArray
    internal val settings: AppPrefs?
    internal val selectedId: Int?

    init {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            // The preferences file is named after the package and opened with mode 0 (private).
            AppPrefs.prefs = context.getSharedPreferences(context.packageName, 0)
        }
        settings = AppPrefs.instance
        selectedIds = SparseBooleanArray()
        val themeId = settings!!.getSelectedThemeId()
        selectedId = themeId
        selectedIds.put(themeId, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(context)
            .inflate(R.layout.color_theme_adapter, parent, false)
        val viewHolder = ColorThemeViewHolder(itemLayoutView)
        viewHolder.image =
            itemLayoutView.findViewById(R.id.theme_image_view) as AppCompatImageView
        viewHolder.checkMark =
            itemLayoutView.findViewById(R.id.theme_image_mark) as AppCompatImageView
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = selectedIds.get(themes[position].id, false)
        val imageHolder = (holder as ColorThemeViewHolder)
        imageHolder.image.setImageDrawable(themes[position].drawable)
        val mark = imageHolder.checkMark
        if (selectedId != null && selectedId == themes[position].id && selected) {
            val tag = settings!!.getThemeCategory()
            // The saved theme shows no mark in categories 5 and 7 or while onlywallpaper is true.
            // For example, with saved id 12, category 3 marks item 12, and category 7 marks
            // nothing.
            if (tag != 5 && tag != 7 && !AppPrefs.prefs!!.getBoolean("onlywallpaper", false)) mark.visibility = View.VISIBLE else mark.visibility =
                View.GONE
        } else mark.visibility = View.GONE
        imageHolder.itemView.setOnClickListener(ColorThemeClickListener(this, position, selected))
    }

    override fun getItemCount(): Int {
        return themes.size
    }

}
