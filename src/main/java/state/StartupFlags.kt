/*
 * Holds one process-wide integer mode, 0 until assigned, exposed to Java as a field.
 */
package state

object StartupFlags {
    @JvmField
    var mode = 0
}
