// Stand-ins for CameraX configuration interfaces (library-private) that app/callbacks implements.
package cameraconfig

import android.hardware.camera2.CameraCharacteristics

interface CharacteristicsProvider { fun get(key: CameraCharacteristics.Key<*>): Any? }
class ConfigRegistry { interface Callback }
