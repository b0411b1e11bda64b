// Stand-ins for Google Analytics / Mobile Ads internals (not served) that ads/tasks names: there is no measurement service, and every flag reads its default.
package runnable

import com.google.android.gms.internal.ads.Za
import measurement.ServiceClient

class TaskRunnable(val kind: Int, val client: ServiceClient) : Runnable {
    override fun run() {}
}

object AdsConfig {
    @JvmField val flags = Flags()

    class Flags {
        fun a(flag: Za): Any = flag.default
    }
}
