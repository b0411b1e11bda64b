/*
 * One-method callback that passes back a String result, which may be null.
 */
package app.camera.callbacks

interface StringCallback {
    fun onResult(data: String?)
}
