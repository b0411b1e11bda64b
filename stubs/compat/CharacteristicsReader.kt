// Stand-in for a CameraX camera2 characteristics reader (library-private) that app/callbacks names.
package compat

import android.hardware.camera2.CameraCharacteristics

interface CharacteristicsReader { fun read(key: CameraCharacteristics.Key<*>): Any? }
