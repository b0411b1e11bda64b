/*
 * Makes sure the AppPrefs singleton exists whenever a broadcast arrives, and logs
 * configuration-change broadcasts; it changes no setting itself.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.prefs.AppPrefs

open class DarkModeChangeReceiver : BroadcastReceiver() {

    private var myPrefHelper: AppPrefs? = null

    override fun onReceive(context: Context, intent: Intent?) {

        // When no earlier code has created AppPrefs, this builds the instance and points
        // AppPrefs.prefs at the app-private SharedPreferences file named after the package.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }


        myPrefHelper = AppPrefs.instance

        intent?.let {
            if (Intent.ACTION_CONFIGURATION_CHANGED == it.action) {
                Log.d("TAG", "onReceiveffffffffff: ${it.action}")
            }
        }
    }
}
