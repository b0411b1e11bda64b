/*
 * Makes the tapped row the only selected language. It clears selectedItems, marks the row's index
 * in allLanguages, records the language on the TranslateFragment behind itemListener, and rebinds
 * every row so the old check mark disappears.
 */
package app.ui.translate

import android.view.View

class LanguageClickListener(
    private val holder: LanguageAdapter.LanguageViewHolder,
    private val adapter: LanguageAdapter,
    private val position: Int

) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.checkIcon.visibility = View.VISIBLE
        adapter.selectedItems.clear()
        adapter.selectedItems.put(adapter.allLanguages!!.indexOf(adapter.filteredLanguages[position]), true)

        val model = adapter.filteredLanguages[position]
        (adapter.itemListener as TranslateFragment.TranslateItemListener).apply {
            fragment.languageChangePending = true
            fragment.selectedLanguage = model
        }

        adapter.notifyDataSetChanged()
    }
}
