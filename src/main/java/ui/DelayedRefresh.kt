/*
 * Runs one UpdateUiRunnable synchronously against the service's current instance, and does nothing
 * when no instance is set.
 */
package ui

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.UpdateUiRunnable

/**
 * Runs the next clipboard refresh on the running keyboard.
 */
class DelayedRefresh : Runnable {
    override fun run() {
        TechAmharicKeyboardService.instance?.let { UpdateUiRunnable(it).run() }
    }
}
