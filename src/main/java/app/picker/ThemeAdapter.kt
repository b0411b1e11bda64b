/*
 * Shows preset theme previews in a RecyclerView and marks the one currently selected. The init
 * block ensures AppPrefs exists, then seeds selectedId and selectedIds from the saved theme id.
 * ThemeClickListener writes both fields again when another theme is picked. Binding draws each
 * ThemeItem's drawable, decides the check mark from those two fields, and attaches a listener
 * holding the row's position and selected state.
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
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import listeners.ThemeSelectionListener
import model.ThemeItem

class ThemeAdapter(
    internal val context: Context,
    val themes: ArrayList<ThemeItem>,
    listener: ThemeScreen
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored under the ThemeSelectionListener type; ThemeClickListener reports picks through it.
     */
    val listener: ThemeSelectionListener = listener
    /**
     * Every pick from this adapter is reported with theme type 3.
     */
    val themeType = 3
    /**
     * Ids are only ever added to this map, never removed. The mark also needs selectedId to match,
     * so an earlier pick still present here shows no mark.
     */
    val selectedIds: SparseBooleanArray = SparseBooleanArray()
    var selectedId: Int? = null

    class ThemeViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var image: AppCompatImageView
        lateinit var checkMark: AppCompatImageView
    }

    init {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.prefs = context.getSharedPreferences(context.packageName, 0)
        }

        val themeId = AppPrefs.instance!!.getSelectedThemeId()
        selectedId = themeId
        selectedIds.put(themeId, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(context)
            .inflate(R.layout.theme_adapter, parent, false)
        val viewHolder = ThemeViewHolder(itemLayoutView)
        viewHolder.image = itemLayoutView.findViewById(R.id.theme_image_view) as AppCompatImageView
        viewHolder.checkMark = itemLayoutView.findViewById(R.id.theme_image_mark) as AppCompatImageView
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = selectedIds.get(themes[position].id, false)
        val imageHolder = (holder as ThemeViewHolder)
        imageHolder.image.setImageDrawable(themes[position].drawable)
        with(imageHolder.checkMark) {
            // Unlike ColorThemeAdapter, there is no category or onlywallpaper check that hides the
            // mark.
            if (selectedId != null && selectedId == themes[position].id && selected)
                this.visibility = View.VISIBLE
            else this.visibility = View.GONE
        }
        imageHolder.itemView.setOnClickListener(ThemeClickListener(this, position, selected))
    }

    override fun getItemCount(): Int {
        return themes.size
    }
}
