package app.window

import androidx.core.app.MultiWindowModeChangedInfo as MultiWindowModeInfo
import androidx.core.util.Consumer

/**
 * Subscribe to multi-window mode changes; to unsubscribe, pass the same instance that was added.
 */
interface MultiWindowModeProvider {

    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)

    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)
}
