/*
 * Backs a searchable, single-selection language list in a RecyclerView. allLanguages holds every
 * language and filteredLanguages holds the rows on screen. LanguageFilter builds a new list off
 * the UI thread, swaps it in and shows emptyView when nothing matches. Each bound row shows a flag
 * emoji and a name, takes its check mark from selectedItems, and gets a LanguageClickListener that
 * updates the selection and the fragment. The lateinit properties and allLanguages must be set
 * before the first bind or filter, or access throws.
 */
package app.ui.translate

import android.annotation.SuppressLint
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.TranslationPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder?>(), Filterable {
    lateinit var loader: TranslationPrefs

    lateinit var emptyView: TextView
    var showCheckMarks = false

    var allLanguages: ArrayList<LanguageModel>? = null
    /**
     * Must be assigned before the RecyclerView asks for getItemCount, which reads it directly.
     */
    lateinit var filteredLanguages: ArrayList<LanguageModel>
    lateinit var itemListener: ItemListener

    /**
     * Keys are positions in allLanguages, so a check stays on its language when a new filter
     * moves its row.
     */
    lateinit var selectedItems: SparseBooleanArray

    // The names TranslateFragment sets these under
    var languageList: ArrayList<LanguageModel>
        get() = allLanguages!!
        set(value) { allLanguages = value }
    var isSourceLanguage: Boolean
        get() = showCheckMarks
        set(value) { showCheckMarks = value }
    var notFound: TextView
        get() = emptyView
        set(value) { emptyView = value }
    var listener: ItemListener
        get() = itemListener
        set(value) { itemListener = value }
    var selectedPositions: SparseBooleanArray
        get() = selectedItems
        set(value) { selectedItems = value }
    var languagePrefs: TranslationPrefs
        get() = loader
        set(value) { loader = value }
    var filteredList: ArrayList<LanguageModel>
        get() = filteredLanguages
        set(value) { filteredLanguages = value }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var languageName: TextView
        lateinit var checkIcon: AppCompatImageView
    }

    class LanguageFilter(private val adapter: LanguageAdapter) : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            var tempFilteredTransList: ArrayList<LanguageModel>
            // An empty query reuses the allLanguages list itself, not a copy, so both fields then
            // point at the same list.
            if (constraint.toString().isEmpty()) {
                tempFilteredTransList = adapter.allLanguages as ArrayList<LanguageModel>
            } else {
                tempFilteredTransList = ArrayList()
                // Matching is a case-insensitive substring test on countName. For example, the
                // query "AR" keeps "Amharic" because "amharic" contains "ar".
                for (model in adapter.allLanguages!!) {
                    if (model.countName.lowercase().contains(constraint.toString().lowercase())) {
                        tempFilteredTransList.add(model)
                    }
                }
            }

            // This runs on the filter thread; the list the UI reads changes only in publishResults.
            val filterResults = FilterResults()
            filterResults.values = tempFilteredTransList
            return filterResults
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            adapter.filteredLanguages = results?.values as ArrayList<LanguageModel>

            // An empty result shows emptyView instead of a blank list; any match hides it again.
            if (adapter.filteredLanguages.isEmpty()) {
                adapter.emptyView.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
            } else {
                adapter.emptyView.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
            adapter.notifyDataSetChanged()
        }
    }

    // One filter, so a newer query cancels an older one still waiting and results come in order.
    private val languageFilter = LanguageFilter(this)

    override fun getFilter(): Filter {
        return languageFilter
    }

    override fun getItemCount(): Int {
        return filteredLanguages.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.languageName.text = filteredLanguages[position].countName
        var flagCode = filteredLanguages[position].flag
        // A two-letter country code becomes its flag emoji (regional indicator symbols)
        if(flagCode.length == 2){
            // Example: "et" becomes "ET". 'E' is 0x45, so 0x45 - 0x41 + 0x1F1E6 = 0x1F1EA, and 'T'
            // (0x54) gives 0x1F1F9. The two symbols render as one flag. Codes of any other length
            // are shown as they are.
            val upperCode = flagCode.uppercase()
            val firstLetter =
                Character.codePointAt(upperCode, 0) - 0x41 + 0x1F1E6
            val secondLetter =
                Character.codePointAt(upperCode, 1) - 0x41 + 0x1F1E6
            // The code points are computed first but used only if both characters are letters;
            // otherwise flagCode keeps its raw text.
            if (Character.isLetter(upperCode[0]) && Character.isLetter(
                    upperCode[1]
                )
            ) {
                flagCode =
                    String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
            }
        }
        // This replaces the plain name set at the top of the method with the flag, a space and the
        // name.
        holder.languageName.text =
            flagCode + " " + filteredLanguages[position].countName
        // Selections are keyed by the row's place in allLanguages.
        val languageIndex = allLanguages!!.indexOf(filteredLanguages[position])
        // indexOf relies on LanguageModel's value equality, so duplicate entries map to the first
        // match. A language missing from allLanguages gives -1, whose lookup returns false and
        // hides the mark.
        if (showCheckMarks) {

            if (selectedItems.get(languageIndex, false)) {
                holder.checkIcon.setVisibility(View.VISIBLE)
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE)
            }
        } else {
            if (selectedItems.get(languageIndex, false)) {
                holder.checkIcon.setVisibility(View.VISIBLE)
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE)
            }
        }
        // The listener keeps the position from this bind and uses it to index filteredLanguages.
        holder.itemView.setOnClickListener(LanguageClickListener(holder, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = inflater.inflate(R.layout.row_country, parent, false)
        val languageViewHolder = LanguageViewHolder(view)
        // Each !! throws if row_country lacks the expected view id.
        languageViewHolder.languageName = view.findViewById<TextView>(R.id.languageNme)!!
        view.findViewById<AppCompatImageView>(R.id.flag)!!
        languageViewHolder.checkIcon = view.findViewById<AppCompatImageView>(R.id.checkBtn)!!

        return languageViewHolder
    }
}
