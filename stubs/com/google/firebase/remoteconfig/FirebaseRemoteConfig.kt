// Stand-in for Firebase Remote Config (not served): fetch reads the values from a local JSON file, when online.
package com.google.firebase.remoteconfig

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        // The file that stands in for the Remote Config server (system property remoteconfig.file).
        @JvmStatic
        val configFile: File
            get() = File(System.getProperty("remoteconfig.file", "stubs/com/google/firebase/remoteconfig/remote_config.json"))

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        // The continuations fetchAndActivate chains (app/callbacks names them): fetch -> activate.
        @JvmStatic
        fun g(config: FirebaseRemoteConfig, unused: Void?): Task<Any?> = config.activate().continueWith { it.result }

        @JvmStatic
        fun d(fetch: Task<*>, activate: Task<Any?>): Any? = activate.result

        @JvmStatic
        fun b(config: FirebaseRemoteConfig, task: Task<Any?>): Any? = task.isSuccessful
    }

    /**
     * The settings are ignored here, whereas Firebase Remote Config applies them, including the
     * minimum fetch interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    // Like the service, a fetch needs an active network; without one it fails and the activated values stay.
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = try {
        // The interval argument is ignored, so every call reads the file again and finishes at
        // once, whereas Remote Config fetches asynchronously and serves its cached values while
        // the interval has not yet passed.
        val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        check(application.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true) { "No active network." }
        val json = JSONObject(configFile.readText())
        fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        active = values
        fetched = null
        return Tasks.forResult(true)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetch(0)
        return if (fetch.isSuccessful) activate() else Tasks.forException(fetch.exception!!)
    }

    fun getString(key: String): String = active[key] ?: ""

    fun getBoolean(key: String): Boolean = active[key]?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = active[key]?.toLongOrNull() ?: 0L
}
