package app.window

import androidx.core.app.PictureInPictureModeChangedInfo as PictureInPictureModeInfo
import androidx.core.util.Consumer

/**
 * Subscribe to picture-in-picture changes; to unsubscribe, pass the same instance that was added.
 */
interface PictureInPictureModeProvider {

    fun addOnPictureInPictureModeChangedListener(
        listener: Consumer<PictureInPictureModeInfo>
    )

    fun removeOnPictureInPictureModeChangedListener(
        listener: Consumer<PictureInPictureModeInfo>
    )
}
