package app.camera.callbacks

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import kotlinx.coroutines.delay

/**
 * Sets sheetShown after 2.5 s. If the coroutine is cancelled during the delay, the flag is never
 * set.
 */
suspend fun delayedHideCoroutine(imageCopper: ImageCopper) {
    delay(2500L)
    imageCopper.sheetShown = true
}
