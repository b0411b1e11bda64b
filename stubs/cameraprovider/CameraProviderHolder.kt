// Stand-in for the CameraX provider singleton's internals (library-private) that app/callbacks names.
package cameraprovider

class CameraProviderHolder {
    var cameraCore: cameracore.CameraCore? = null
    companion object { val instance = CameraProviderHolder() }
}
