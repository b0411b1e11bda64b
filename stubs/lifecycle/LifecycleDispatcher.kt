// Stand-in for AndroidX's MenuHostHelper (its invalidate callback and provider list are private) that lifecycle/ names.
package lifecycle

import java.util.concurrent.CopyOnWriteArrayList

typealias StateObserver = androidx.core.view.MenuProvider

class LifecycleDispatcher(@JvmField val runnable: Runnable) {
    @JvmField val observers = CopyOnWriteArrayList<StateObserver>()

    fun removeObserver(observer: StateObserver) {
        observers.remove(observer)
        runnable.run()
    }
}
