/*
 * Lets the user pick a key look from two lists and previews it on the keyboard inside the tab's
 * layout. The shape list and the custom key list exclude each other: a pick in one zeroes the
 * other's AppCache selection and redraws that list. Both kinds of pick set AppCache.keyboardReady.
 * A custom key pick stores its colour and, once loaded, its image on this fragment, and this
 * fragment is what the apply button's listener is given.
 */
package app.home

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adaptor.CustomKeyAdapter
import app.adaptor.ResourceImageAdapter
import app.background.CardBackgroundTarget
import app.background.ThemePreviewSheet
import app.binding.CustomizeTabBinding
import app.prefs.AppPrefs
import app.support.AppCache
import app.target.DrawableTarget
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerS
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

// The customize screen's key tab: six key shapes (AppCache.keyHeight) and the Remote Config custom
// keys (AppCache.keyWidth), previewed on the keyboard and applied by ClickListenerS 4.
class KeysFragment : Fragment(), ResourceImageAdapter.OnResourceImageClickListener, CustomKeyAdapter.OnCustomKeyClickListener {
    lateinit var binding: CustomizeTabBinding
    var prefs: AppPrefs? = null
    var pendingClick = true
    /**
     * This is null after a shape pick. After a custom key pick it keeps the previous drawable
     * until Glide delivers the new one.
     */
    var keyBackground: Drawable? = null
    var keyColor = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomizeTabBinding.inflate(layoutInflater, R.layout.fragment_keys)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = AppPrefs.InstanceHolder.getOrCreate(requireContext())
        // The list is parsed only while the shared cache is empty, so later visits reuse the same
        // list. A stored list that parses empty is parsed again on each visit.
        if (AppCache.customKeys.isEmpty()) AppCache.customKeys = AppCache.parseCustomKeys(AppPrefs.getCustomKeysStorage())
        binding.list.adapter = ResourceImageAdapter((0..5).toList()).also { it.listener = this }
        binding.secondList!!.adapter = CustomKeyAdapter(AppCache.customKeys).also { it.listener = this }
        binding.applyButton!!.setOnClickListener(ClickListenerS(4, this))
    }

    override fun onItemClick2(position: Int, text: String) {
        AppCache.keyWidth = 0
        AppCache.keyboardReady = true
        keyBackground = null
        binding.secondList!!.adapter!!.notifyDataSetChanged()
        keyCards(binding.keyboardcustom.keyboardParentLayout).forEach { ThemePreviewSheet.applyCardRadius(it) }
    }

    override fun onItemClick(position: Int, text: String) {
        AppCache.keyHeight = 0
        AppCache.keyboardReady = true
        binding.list.adapter!!.notifyDataSetChanged()
        val key = AppCache.customKeys[position]
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read, and
        // this happens before any image loads.
        keyColor = Color.parseColor(key.keyColor)
        Glide.with(this).load(AppCache.customKeysUrl + key.is_url_key).into(object : DrawableTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable) {
                keyBackground = resource
            }
        })
        keyCards(binding.keyboardcustom.keyboardParentLayout).forEach {
            Glide.with(this).load(AppCache.customKeysUrl + key.is_url_key).into(CardBackgroundTarget(it))
        }
    }

    /**
     * Depth-first search for preview key cards. A ViewGroup holding two rows of three
     * MaterialCardViews gives six cards, and a card's own children are not searched.
     */
    private fun keyCards(view: View): List<MaterialCardView> = when (view) {
        is MaterialCardView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { keyCards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
