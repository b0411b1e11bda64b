/*
 * Base for search screens. Subclasses rebuild their list in refreshResults, and searchInput stays
 * null until a subclass sets it.
 */
package app.search

import android.widget.EditText
import androidx.fragment.app.Fragment

// A fragment with a search field: clearing the field shows the full results again.
abstract class ClearableFragment : Fragment() {
    var searchInput: EditText? = null

    abstract fun refreshResults()
}
