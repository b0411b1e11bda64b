// Stand-in for a CameraX camera2 characteristics interface (library-private) that app/callbacks implements.
package camerainfo

import android.hardware.camera2.CameraCharacteristics

interface CameraInfoCallback { fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? }
