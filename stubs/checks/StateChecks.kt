// Stand-in for a CameraX precondition helper that app/callbacks names.
package checks

object StateChecks { fun checkState(condition: Boolean, message: String) { check(condition) { message } } }
