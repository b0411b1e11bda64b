/*
 * Hands out the activity's own ViewModelStore on every read, so view models obtained through this
 * owner live and clear with that activity.
 */
package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Gives the customize screen's view models the activity's store.
class CustomizeModelOwner(val activity: ComponentActivity) : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore get() = activity.viewModelStore
}
