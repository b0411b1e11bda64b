package app.support

import android.util.Log
import androidx.activity.result.ActivityResultCallback

class PermissionResultHandler(
    private val owner: PermissionRequester,
    private val permissionListener: PermissionListener
) : ActivityResultCallback<Map<String, Boolean>> {
    /**
     * The listener is called once per map entry, so a launch with several permissions reports
     * several times.
     */
    override fun onActivityResult(isGranted: Map<String, Boolean>) {
        for (entry in isGranted.entries) {
            Log.i("DEBUGdd", entry.key + " = " + entry.value)
            if (entry.value) {
                System.out.println("Successful......")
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
