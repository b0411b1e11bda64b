/*
 * A bottom sheet with a text field and a close icon that reacts to local "keyboard" broadcasts
 * while it is started. onCreateView builds the binding, onViewCreated creates the receiver and
 * wires the views, then onStart registers the receiver and onStop unregisters it. Since
 * onViewCreated runs before the first onStart, the receiver already exists the first time it is
 * registered. Most callbacks set the shared MainActivity.keyboardFromBottomSheet flag to false.
 */
package app.background

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SearchBarBinding
import app.callbacks.DispatchRunnable2
import app.callbacks.TaskRunnable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.CloseClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBindings

class KeyboardBottomSheet : BottomSheetDialogFragment() {

    /**
     * Stays null until onCreateView finds both views; onViewCreated reads it with !!, so it relies
     * on that call having succeeded.
     */
    var binding: SearchBarBinding? = null
    var inputMethodManager: InputMethodManager? = null
    var keyboardReceiver: BroadcastReceiver? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the layout and binds the required views by id
        val view = layoutInflater.inflate(R.layout.keyboard_sheet, null, false)
        // Holds the id being checked at each step, so the exception names the first view not
        // found. For example, if the close icon exists but the edit field does not, the message
        // names the edit field.
        var missingId = R.id.close
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close)
        if (icon != null) {
            missingId = R.id.edit
            val input = ViewBindings.findChildViewById<EditText>(view, R.id.edit)
            if (input != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // throws ClassCastException here.
                val layout = view as ConstraintLayout
                binding = SearchBarBinding(layout, icon, input)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Every lifecycle callback but onStop clears this flag. Here it is cleared before the superclass
        // tears the view down.
        MainActivity.keyboardFromBottomSheet = false
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Unregistered on every stop, to match the registration in onStart. The receiver stays
        // null until onViewCreated has run, so this guards against a view that was never fully
        // created.
        if (keyboardReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(keyboardReceiver!!)

        }
    }

    override fun onPause() {
        super.onPause()
        MainActivity.keyboardFromBottomSheet = false
    }

    override fun onResume() {
        super.onResume()
        MainActivity.keyboardFromBottomSheet = false
    }

    override fun onStart() {
        super.onStart()
        MainActivity.keyboardFromBottomSheet = false
        // Registering with the filter "keyboard" means the receiver below is only handed intents
        // with that action, from this process's local broadcasts.
        if (keyboardReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(
                    keyboardReceiver!!, IntentFilter("keyboard")
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The returned activity is unused; the call only makes the method throw
        // IllegalStateException when the fragment is not attached.
        requireActivity()
        MainActivity.keyboardFromBottomSheet = false

        // Runs the keyboard task on the UI thread when a "keyboard" broadcast arrives
        keyboardReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                Log.e("checkingactions", java.lang.String.valueOf(action))
                if (action == "keyboard") {
                    // requireActivity throws if the sheet has lost its activity by the time a
                    // broadcast arrives. Unregistering in onStop limits deliveries to the started
                    // period.
                    requireActivity().runOnUiThread(TaskRunnable(7, this@KeyboardBottomSheet))
                }
            }
        }

        // The hint takes a CharSequence, so the Editable built from the string resource works here
        // as plain text.
        binding?.input?.hint = Editable.Factory.getInstance().newEditable(resources.getString(R.string.label_enter_text))
        // Waits 100 ms after the view is created before running, so the input is already laid out
        // and attached. The input view itself is passed along.
        binding!!.input.postDelayed(
            DispatchRunnable2(
                this,
                4,
                binding!!.input
            ), 100
        )
        binding!!.icon.setOnClickListener(CloseClickListener(3, this))
    }
}
