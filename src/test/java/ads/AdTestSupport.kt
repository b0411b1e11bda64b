package ads

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import app.prefs.AppPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Clears the static ad state the managers keep between calls; turns the network on or off. */
object AdTestSupport {
    fun reset() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        InterstitialAdManager.instance = null
        InterstitialAdManager.isLoading = false
        InterstitialAdManager.adState = 0
        InterstitialAdHelper.instance = null
        AppOpenAdManager.openAdAllowed = true
        AppOpenAdManager.isAppOpenShowing = false
        setOnline(true)
    }

    fun prefs(): SharedPreferences {
        AppPrefs.InstanceHolder.getOrCreate(RuntimeEnvironment.getApplication())
        return AppPrefs.prefs!!
    }

    fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(cm)
        if (!online) {
            shadow.setActiveNetworkInfo(null)
            return
        }
        shadow.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED
            )
        )
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadow.setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
