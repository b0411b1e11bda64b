/*
 * Checks the NoInternet screen using Robolectric's shadow ConnectivityManager. While there is no
 * active network, try-again opens Wi-Fi settings and back closes the screen. Once a network
 * appears and a connectivity broadcast is sent, the screen closes by itself. reset clears the
 * AppPrefs statics and the active network before each test, so every launch starts offline.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NoInternetTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the shadow of the current application's service.
     */
    private val connectivity get() = shadowOf(app.getSystemService(ConnectivityManager::class.java))

    @Before
    fun reset() {
        // AppPrefs keeps static state across tests, and clearing both fields stops one test's
        // instance leaking into the next.
        AppPrefs.instance = null
        AppPrefs.prefs = null
        connectivity.setActiveNetworkInfo(null)
    }

    private fun launch() = Robolectric.buildActivity(NoInternet::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun tryAgainOpensWifiSettingsWhileOfflineAndBackLeaves() {
        val screen = launch()
        screen.findViewById<View>(R.id.btnTryAgain)!!.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        // Try-again only opens settings while offline; it leaves the screen open.
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theScreenClosesWhenTheConnectionReturns() {
        val screen = launch()
        assertFalse(screen.isFinishing)
        // A connected Wi-Fi NetworkInfo. The CONNECTIVITY_ACTION broadcast and the idle that
        // follow are what let the screen's receiver run and see it.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
