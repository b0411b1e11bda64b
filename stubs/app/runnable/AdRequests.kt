// Stand-ins for Google Mobile Ads internals (not served) that app/tasks names: there is no remote ad service.
package app.runnable

import android.content.Context
import android.os.RemoteException
import app.binding.ServiceConnector

class AdViewDelegate {
    @JvmField var adManager: RemoteAdManager? = null
}

interface RemoteAdManager {
    @Throws(RemoteException::class)
    fun destroy()

    @Throws(RemoteException::class)
    fun resume()
}

interface RemoteAdLoader {
    @Throws(RemoteException::class)
    fun loadAd(request: AdRequestInfo)
}

class AdRequestInfo

object AdRequestFactory {
    @JvmStatic
    fun build(context: Context, info: AdRequestInfo): AdRequestInfo = info
}

class ConnectionRunnable(val kind: Int, val connector: ServiceConnector) : Runnable {
    override fun run() {}
}

class SettingsHolder {
    @JvmField val flagStore = AdConfig.FlagStore()

    companion object {
        @JvmField
        val instance = SettingsHolder()
    }
}
