/*
 * Receives permission outcomes; callers pick the method from the request's requestCode.
 */
package app.support

interface PermissionListener {
    fun onRationaleResult(boolean: Boolean)
    fun onPermissionResult(boolean: Boolean)
}
