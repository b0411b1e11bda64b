/*
 * Holds one process-wide flag, false until assigned and not persisted.
 */
package state

// Whether RECORD_AUDIO was granted, as Permisson last saw it.
object PermissionState {
    @JvmField
    var recordAudioGranted = false
}
