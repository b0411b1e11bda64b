/*
 * Application subclass that, at process start, publishes itself through the companion fields,
 * raises the main-activity and interstitial-ad flags and builds the app-open ad manager;
 * onTerminate lowers the activity flag again.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.annotation.SuppressLint
import android.app.Application
import ads.AppOpenAdManager
import ads.InterstitialAdManager

class AmharicKeybaordApp : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var appClass: AmharicKeybaordApp? = null
        var instance: AmharicKeybaordApp? = null
        var openAppObj: AppOpenAdManager? = null

        @get:SuppressLint("StaticFieldLeak")
        @JvmStatic
        val appClassIns: AmharicKeybaordApp? get() = appClass

    }

    override fun onCreate() {
        super.onCreate()
        appClass = this
        instance = this
        MainActivity.activitycheck = true
        InterstitialAdManager.adsEnabled = true
        // A failing ad manager constructor is swallowed, so openAppObj stays null and the app
        // still starts.
        try {
            openAppObj = AppOpenAdManager(this, this)
        } catch (e: Exception) {

        }


    }

    override fun onTerminate() {
        super.onTerminate()
        MainActivity.activitycheck = false
    }
}
