// Stand-in for Google Mobile Ads' utilities (not served): the app id comes from the manifest's meta-data.
package util

import android.content.Context
import android.content.pm.PackageManager

class AdUtils {
    companion object {
        @JvmStatic
        fun getAppIdFromManifest(context: Context): String? = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")
    }
}
