// Stand-in for the consent SDK's form-loaded callback (User Messaging Platform, not served): no form is ever loaded.
package app.runnable

import android.app.Activity

class DispatchListener(val activity: Activity, val kind: Int, val target: Any)
