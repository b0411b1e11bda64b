// Stand-in for a CameraX context helper (library-private) that app/callbacks names.
package contextutil

import android.content.Context

object ContextHelper { fun prepare(context: Context) {} }
