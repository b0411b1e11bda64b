// Stand-in for the App Set ID library's local store (play-services-appset, not served).
package appset

import android.content.Context
import android.content.SharedPreferences

class AppSetIdHelper(val context: Context) {
    companion object {
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("app_set_id_storage", 0)
    }
}
