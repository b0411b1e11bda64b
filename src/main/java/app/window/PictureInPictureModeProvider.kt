/*
 * Lets callers add and remove Consumer listeners that receive picture-in-picture mode change
 * events.
 */
package app.window

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

interface PictureInPictureModeProvider {

    fun addOnPictureInPictureModeChangedListener(
        listener: Consumer<PictureInPictureModeChangedInfo>
    )

    fun removeOnPictureInPictureModeChangedListener(
        listener: Consumer<PictureInPictureModeChangedInfo>
    )
}
