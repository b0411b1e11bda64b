/*
 * Runs one of several posted actions chosen by kind. The actions show a toolbar's overflow menu,
 * tear down a processing capture session, dispatch a capture session handle, execute a work item,
 * refresh the theme screen's ticks or make Firebase calls. Only the theme branch reads shared
 * state, through AppPrefs.prefs and the selected theme id. kind 5, negative values and values
 * above 6 all reach the else branch, which casts target to FirebaseInstallations.
 */
package app.tasks

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.Logger
import app.callbacks.CaptureSessionHandle
import app.callbacks.ProcessingSession
import app.image.theme.ThemeFragment
import app.prefs.AppPrefs
import app.work.WorkItem
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.installations.FirebaseInstallations

/**
 * One Runnable for several posted tasks. kind picks the action, and target must be the type that
 * branch casts to, or run throws ClassCastException.
 */
class MultiTaskRunnable(
    val kind: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as Toolbar).showOverflowMenu()
            1 -> {
                val session = target as ProcessingSession
                // The session id is logged before deInitSession is called on the session's
                // processor.
                Logger.d("ProcessingCaptureSession", "== deInitSession (id=" + session.sessionId + ")")
                session.sessionProcessor.deInitSession()
            }
            2 -> CaptureSessionHandle.dispatch(target as CaptureSessionHandle)
            3 -> (target as WorkItem).execute()
            4 -> {
                val fragment = target as ThemeFragment
                // Themes are loaded before any tick visibility is changed.
                fragment.loadThemes()
                // This throws NullPointerException when the fragment has no prefs, before any view
                // is touched.
                fragment.prefs!!
                val prefs = AppPrefs.prefs!!
                // Show the tick for the automatic theme, or for the selected theme otherwise
                if (prefs.getBoolean("autoTheme", false)) {
                    fragment.binding!!.autoThemeIcon.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.autoThemeIcon.visibility = View.GONE
                    // Worked cases: a selected id of 48 shows colorIcon and hides themeLayout, 49
                    // does the reverse, and any other id hides both.
                    if (AppPrefs.getSelectedThemeId() == 48) {
                        fragment.binding!!.colorIcon.visibility = View.VISIBLE
                    } else {
                        fragment.binding!!.colorIcon.visibility = View.GONE
                    }
                    if (AppPrefs.getSelectedThemeId() == 49) {
                        fragment.binding!!.themeLayout.visibility = View.VISIBLE
                    } else {
                        fragment.binding!!.themeLayout.visibility = View.GONE
                    }
                }
            }
            6 -> DefaultTokenRefresher.b(target as DefaultTokenRefresher)
            else -> FirebaseInstallations.d(target as FirebaseInstallations)
        }
    }
}
