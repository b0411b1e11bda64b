// Stand-in for Material's password-toggle end-icon delegate (library-private) that SwitchClickListener names.
package widget

import android.widget.EditText

class PasswordToggle(private val field: EditText?) {
    fun getPasswordField(): EditText? = field
    fun refresh() {}
}
