// Stand-in for AndroidX's MenuHostHelper (its invalidate callback and provider list are private) that lifecycle/ names.
package lifecycle

import androidx.core.view.MenuProvider
import java.util.concurrent.CopyOnWriteArrayList

class MenuHostHelper(@JvmField val runnable: Runnable) {
    @JvmField val menuProviders = CopyOnWriteArrayList<MenuProvider>()

    /**
     * Unlike AndroidX, lifecycle observers aren't detached here.
     */
    fun removeMenuProvider(provider: MenuProvider) {
        menuProviders.remove(provider)
        runnable.run()
    }
}
