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
 * kind selects the action, and target must be the type that branch casts to, or run throws
 * ClassCastException.
 */
class MultiActionRunnable(
    val kind: Int,
    val target: Any
) : Runnable {
    override fun run() {
        // Any value above 6 treats target as a GradientThemeFragment.
        when (kind) {
            0 -> (target as Collector).refresh(false)
            1 -> ProcessingSession.heldSurfaces.remove((target as DeferrableSurface))
            2 -> (target as e_2).b()
            3 -> {
                val task = target as ScheduledTask
                // Cleared before runNext, so runNext sees no task pending.
                task.pendingRunnable = null
                task.runNext()
            }
            4 -> (target as g_2.b_2).c()
            5 -> StreamUtils.closeQuietly((target as InputStream))
            6 -> FontClass.reloadFonts(target as FontClass)
            else -> (target as GradientThemeFragment).loadThemes()
        }
    }
}
