/*
 * Holds the app's connectivity and ad checks, plus event logging. isOnline, isConnected and
 * isAdsEnabled only delegate, so every network check ends in isNetworkAvailable.
 */
package app.support

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import app.prefs.AppPrefs

object AnalyticsLogger {

    // Firebase Analytics is not part of this build: events go to the local log.
    @JvmStatic
    fun logEvent(context: Context?, event: String) {
        Log.d("AnalyticsLogger", event)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, which is not equal to true, so the method returns
        // false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

    // Ads show only to users who have not bought the app, and only with a connection.
    @JvmStatic
    fun shouldShowAds(context: Context): Boolean {
        // The result of this call is dropped. It comes first so that the prefs instance exists
        // before isAppPurchased is read.
        AppPrefs.InstanceHolder.getOrCreate(context)
        return !AppPrefs.isAppPurchased() && isNetworkAvailable(context)
    }

    @JvmStatic
    fun isAdsEnabled(context: Context): Boolean = shouldShowAds(context)
}
