// Stand-ins for Google Mobile Ads' client logger and module loader (not served): there is no dynamite module to load.
package app.adclient

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.internal.util.client.zzp
import com.google.android.gms.internal.ads.Pn

object Logger {
    @JvmStatic
    fun warn(message: String, error: Throwable) {
        Log.w("Ads", message, error)
    }

    @JvmStatic
    fun error(message: String, error: Throwable) {
        Log.e("Ads", message, error)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d("Ads", message)
    }
}

object DynamiteLoader {
    @JvmStatic
    @Throws(zzp::class)
    fun load(context: Context, className: String, creator: Pn): Any = throw zzp("No module for $className")
}
