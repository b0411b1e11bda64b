/*
 * Reports whether the device runs API level S or a preview that sorts at or after it, and queries
 * several SDK extension versions once when the object is initialised.
 */
package app.sdk

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersionHelper {

    /**
     * Worked case: on API 30 with the preview codename "S", the first test fails but the second
     * holds, because the codename is not "REL" and "S" compares equal to "S"; a released API 30
     * build gives false.
     */
    val isSdkAtLeastS: Boolean
        get() = SDK_INT >= Build.VERSION_CODES.S || (SDK_INT >= Build.VERSION_CODES.R &&
                "REL" != Build.VERSION.CODENAME &&
                Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                    .compareTo("S".uppercase(Locale.ROOT)) >= 0)

    init {
        // Queries the extension versions once; the results are not kept
        if (SDK_INT >= Build.VERSION_CODES.R) {
            val extensionsHolder = SdkExtensionsHolder.instance

            extensionsHolder.extensionVersion(Build.VERSION_CODES.R)
            extensionsHolder.extensionVersion(Build.VERSION_CODES.S)
            extensionsHolder.extensionVersion(Build.VERSION_CODES.TIRAMISU)
            extensionsHolder.extensionVersion(1000000)
        }
    }

    class SdkExtensionsHolder private constructor() {
        fun extensionVersion(version: Int): Int {
            return SdkExtensions.getExtensionVersion(version)
        }

        companion object {
            @JvmStatic
            val instance = SdkExtensionsHolder()
        }
    }

}
