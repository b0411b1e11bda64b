/*
 * Shared helpers for the ad and theme tests. reset clears the static fields the ad managers and
 * AppPrefs keep, then switches the simulated network on. It should run before each test so state
 * from one test does not reach the next. The other helpers set the default input method, toggle
 * connectivity, and poll the main looper for background work.
 */
package ads

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Clears the static ad state the managers keep between calls; turns the network on or off; waits for background work. */
object AdTestSupport {
    fun reset() {
        // Both cleared, so the next prefs() call builds a fresh AppPrefs bound to this test's
        // application.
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
        // Called for its effect of filling AppPrefs.prefs, which is then returned.
        AppPrefs.InstanceHolder.getOrCreate(RuntimeEnvironment.getApplication())
        return AppPrefs.prefs!!
    }

    /** Runs the main looper until the condition holds (background work such as image loads), 10 s at most. */
    fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms and idles the main looper each time, so posted results can change the
        // condition.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Checks once more after the loop, so running out of time fails the test instead of
        // returning.
        assertTrue("timed out", condition())
    }

    /** Makes this keyboard, or another one, the default input method. */
    fun setDefaultKeyboard(ours: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        // The flattened component names the app's own keyboard service, or a made-up input method
        // when ours is false.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            if (ours) ComponentName(app, TechAmharicKeyboardService::class.java).flattenToString() else "other.ime/.Service")
    }

    fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(cm)
        if (!online) {
            // With no active network info, code that checks it sees the device as offline.
            shadow.setActiveNetworkInfo(null)
            return
        }
        // Sets both the legacy network info and the capabilities of the active network, so code
        // reading either API sees Wi-Fi with internet.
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
