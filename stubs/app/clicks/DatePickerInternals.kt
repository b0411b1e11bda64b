// Reaches MaterialDatePicker's private header-toggle members (served Material, not public) that app/clicks/ActionClickListener names.
package app.clicks

import android.widget.Button
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.internal.CheckableImageButton

private fun MaterialDatePicker<*>.field(name: String): Any? =
    MaterialDatePicker::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

private fun MaterialDatePicker<*>.call(name: String, vararg args: Any) {
    val types = args.map { it.javaClass }.toTypedArray()
    MaterialDatePicker::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(this, *args)
}

fun MaterialDatePicker<*>.getDateSelector(): DateSelector<*> = field("dateSelector") as DateSelector<*>
val MaterialDatePicker<*>.confirmButton: Button get() = field("confirmButton") as Button
val MaterialDatePicker<*>.headerToggleButton: CheckableImageButton get() = field("headerToggleButton") as CheckableImageButton
/**
 * Reads through the public getInputMode but writes the private field by reflection; a built
 * MaterialDatePicker has no public setter for it.
 */
var MaterialDatePicker<*>.pickerInputMode: Int
    get() = inputMode
    set(value) { MaterialDatePicker::class.java.getDeclaredField("inputMode").apply { isAccessible = true }.setInt(this, value) }
fun MaterialDatePicker<*>.updateToggleContentDescription(button: CheckableImageButton) = call("updateToggleContentDescription", button)
fun MaterialDatePicker<*>.startPickerFragment() = call("startPickerFragment")
