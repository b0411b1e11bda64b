/*
 * Lists wallpapers as preview tiles loaded by Glide from AppCache.wallpapersUrl plus each item's
 * is_url. The selected row is the one equal to the int pref "selectedBgPositon", read on each
 * bind, and it shows container and rightIcon. Each tile gets a WallpaperClickListener, which uses
 * activity for its dialog and listener for reports. It also uses clickEnabled as one gate shared
 * by all rows.
 */
package app.adaptor

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeItemBinding
import app.prefs.AppPrefs
import app.support.AppCache
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.WallpapersData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class WallpaperAdapter(activity: FragmentActivity, private val wallpapers: List<WallpapersData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as an Activity so the click listener can build a dialog on it.
     */
    val activity: Activity = activity
    /**
     * One gate for the whole list: while it is false, taps on any row are ignored until the click
     * listener sets it back.
     */
    var clickEnabled: Boolean = true
    val fullScreenCache = HashMap<Int, Any>()
    interface OnWallpaperClickListener {
        fun onItemClick3(position: Int, path: String)
    }
    var listener: OnWallpaperClickListener? = null


    class WallpaperViewHolder(val binding: RelativeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = wallpapers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WallpaperViewHolder
        val wallpaper = wallpapers[position]

        Log.e("checkingmywallpaper",AppPrefs.getInstance()?.wallpaperSelectedCustom.toString()  + "  " +  AppPrefs.getInstance()!!.themeCategory + "  " +  AppPrefs.getInstance()!!.themeCategory + "  " + AppPrefs.getInstance()!!.prefs!!.getBoolean("onlywallpaper", false).toString())

        // The default -1 matches no position, so with no saved choice every row hides its mark.
        if (AppPrefs.getInstance() != null && AppPrefs.getInstance()!!.prefs!!.getInt("selectedBgPositon", -1) == position) {
            viewHolder.binding.container.setVisibility(View.VISIBLE)
            viewHolder.binding.rightIcon.setVisibility(View.VISIBLE)


        } else {
            viewHolder.binding.container.setVisibility(View.GONE)
            viewHolder.binding.rightIcon.setVisibility(View.GONE)

        }

        // dontAnimate skips the transition, so a rebound tile shows its cached image at once.
        Glide.with(viewHolder.itemView.context).load(AppCache.wallpapersUrl+ wallpaper.is_url).centerCrop().diskCacheStrategy(
            DiskCacheStrategy.ALL).dontAnimate().into(viewHolder.binding.leftIcon)
        viewHolder.binding.leftIcon.setOnClickListener(WallpaperClickListener(this, position, wallpaper))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return WallpaperViewHolder(binding)
    }
}
