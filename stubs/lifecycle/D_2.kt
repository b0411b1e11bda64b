// Stand-in for the shrunk AndroidX content-receive helper (lifecycle.D_2) that app/callbacks names.
package lifecycle

import android.view.View

object D_2 { @JvmStatic fun n(view: View, content: r0.c_2): r0.c_2? = content }
