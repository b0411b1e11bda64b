/*
 * Wraps a multi-permission request for one Fragment and reports through a PermissionListener. The
 * constructor registers the launcher with a PermissionResultHandler, so it must run before the
 * fragment reaches STARTED, as registerForActivityResult requires. requestPermissions records
 * requestCode and hasRationale. The handler reads requestCode later and sends code 0 to
 * onPermissionResult and other codes to onRationaleResult.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs

class PermissionRequester(
    private val fragment: Fragment,
    activity: FragmentActivity,
    private val listener: PermissionListener
) {
    var requestCode: Int? = null
    var hasRationale = false

    private val permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Creates AppPrefs only when none exists, and gives it the activity's private preferences
     * named after the package.
     */
    init {
        // Ensure prefs initialized
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(activity)
            AppPrefs.prefs =
                activity.getSharedPreferences(
                    activity.packageName,
                    Context.MODE_PRIVATE
                )
        }

        permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this, listener))

    }

    /**
     * When every permission is granted, true is reported once. Otherwise the whole array is
     * launched once.
     */
    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        this.requestCode = requestCode
        hasRationale = false
        var missing = false

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
            ) {
                System.out.println("Permission Granted....")
            } else {
                missing = true
                // Requires the fragment's context to be an Activity, or this cast throws.
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireContext() as Activity, permission)
                ) {
                    hasRationale = true
                }
            }
        }
        if (!missing) {
            listener.onPermissionResult(true)
        } else {
            permissionLauncher.launch(permissions)
        }
        // When this request needs a rationale, false is reported right away. The launcher's real
        // result arrives later through PermissionResultHandler.
        if (!hasRationale) {
            return
        } else if (!this.requestCode?.equals(0)!!) {
            listener.onRationaleResult(false)
        } else {
            listener.onPermissionResult(false)
        }
    }
}
