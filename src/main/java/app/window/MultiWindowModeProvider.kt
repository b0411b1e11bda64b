/*
 * Lets callers register and unregister listeners for multi-window mode change events.
 */
package app.window

import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.util.Consumer

interface MultiWindowModeProvider {

    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeChangedInfo>)

    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeChangedInfo>)
}
