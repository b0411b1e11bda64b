package app.tasks

import androidx.camera.core.e_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.emoji2.text.g_2
import app.callbacks.ProcessingSession
import app.camera.ScheduledTask
import app.image.theme.GradientThemeFragment
import app.io.StreamUtils
import java.io.InputStream
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass

/**
 * data selects the action, and context must be the type that branch casts to, or run throws
 * ClassCastException.
 */
class MultiActionRunnable(
    val data: Int,
    val context: Any
) : Runnable {
    override fun run() {
        // Any value above 6 treats context as a GradientThemeFragment.
        when (data) {
            0 -> (context as Collector).refresh(false)
            1 -> ProcessingSession.heldSurfaces.remove((context as DeferrableSurface))
            2 -> (context as e_2).b()
            3 -> {
                val task = context as ScheduledTask
                // Cleared before runNext, so runNext sees no task pending.
                task.pendingRunnable = null
                task.runNext()
            }
            4 -> (context as g_2.b_2).c()
            5 -> StreamUtils.closeQuietly((context as InputStream))
            6 -> FontClass.reloadFonts(context as FontClass)
            else -> (context as GradientThemeFragment).loadThemes()
        }
    }
}
