/*
 * Keeps one MenuProvider in its host's list only while the lifecycle is at or above state. The
 * event that enters state adds it, the event that leaves state removes it, and ON_DESTROY drops it
 * for good through removeMenuProvider.
 */
package lifecycle

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

internal class OnStateChangedObserver(
    private val menuHost: MenuHostHelper,
    private val state: Lifecycle.State,
    private val provider: MenuProvider,
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // downFrom gives the event that leaves state; for example, STARTED gives ON_STOP. For
        // CREATED it gives ON_DESTROY, which the ON_DESTROY branch below catches first.
        val currentEvent = Lifecycle.Event.downFrom(state)
        val targetEvent: Lifecycle.Event? = when (state) {
            Lifecycle.State.CREATED -> ON_CREATE
            Lifecycle.State.STARTED -> ON_START
            Lifecycle.State.RESUMED -> ON_RESUME
            else -> null
        }

        val runnable: Runnable = menuHost.runnable
        val menuProviders: CopyOnWriteArrayList<MenuProvider> = menuHost.menuProviders

        when (event) {
            targetEvent -> {
                // Adding to the copy-on-write list leaves any iteration already in progress on its
                // old snapshot.
                menuProviders += provider
                runnable.run()
            }
            // Destroy removes the provider; removeMenuProvider runs the runnable itself.
            ON_DESTROY -> menuHost.removeMenuProvider(provider)
            currentEvent -> {
                menuProviders -= provider
                runnable.run()
            }
            else -> {}
        }
    }
}
