package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

class ConnectivityLiveData(private val context: Context) : LiveData<Boolean>() {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null activeNetworkInfo counts as disconnected.
            val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true
            setValue(isConnected)
        }
    }

    /**
     * onActive() registers the receiver and pushes the current state at once, so observers get a value
     * without waiting for a change.
     */
    override fun onActive() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(connectivityReceiver, filter)

        // Check initial network state
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true
        setValue(isConnected)
    }

    /**
     * This must pair with onActive(). Unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    override fun onInactive() {
        context.unregisterReceiver(connectivityReceiver)
    }
}
