// Stand-ins for CameraX camera2 compat internals (library-private) that app/callbacks names.
package cameracompat

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

class CameraManagerCompat {
    class AvailabilityCallbackWrapper(val callback: CameraManager.AvailabilityCallback)
}
interface CharacteristicsCompat { fun get(key: CameraCharacteristics.Key<*>): Any? }
