package app.camera.callbacks

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Sets ready back after 2.5 s, so the apply button works again. If the coroutine is cancelled
 * during the delay, the flag is never set.
 */
suspend fun delayedHideCoroutine(imageCopper: ImageCopper) {
    delay(2500L)
    imageCopper.ready = true
}

// The coroutine body ActionClickListener launches (the continuation argument is unused).
class DelayedHideCoroutine(private val imageCopper: ImageCopper, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayedHideCoroutine(imageCopper)
}
