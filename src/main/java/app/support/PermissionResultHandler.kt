/*
 * Turns the launcher's per-permission map into one verdict and routes it by the owner's
 * requestCode, read when the result arrives.
 */
package app.support

import android.util.Log
import androidx.activity.result.ActivityResultCallback

class PermissionResultHandler(
    private val owner: PermissionRequester,
    private val permissionListener: PermissionListener
) : ActivityResultCallback<Map<String, Boolean>> {
    /**
     * The listener is called once, at the last map entry: granted only when every permission was.
     */
    override fun onActivityResult(isGranted: Map<String, Boolean>) {
        for (entry in isGranted.entries) {
            Log.i("DEBUGdd", entry.key + " = " + entry.value)
            // Every entry is logged, but only the last one goes on to report, so an empty map
            // reports nothing.
            if (entry != isGranted.entries.last()) continue
            if (isGranted.values.all { it }) {
                System.out.println("Successful......")
                // Example: {CAMERA=true, RECORD_AUDIO=false} with requestCode 0 gives
                // onPermissionResult(false); with requestCode 1 it gives onRationaleResult(false).
                if (owner.requestCode == 0)
                    permissionListener.onPermissionResult(true)
                else
                    permissionListener.onRationaleResult(true)
            } else {
                if (owner.requestCode == 0)
                    permissionListener.onPermissionResult(false)
                else
                    permissionListener.onRationaleResult(false)
            }
        }
    }
}
