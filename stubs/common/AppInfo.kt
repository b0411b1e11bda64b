// Stand-in for a Play services package helper (library-internal) that ads/tasks names.
package common

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppInfo {
    @JvmStatic
    fun getAppVersion(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
