// Stand-in for a CameraX camera2 request-options holder (library-private) that app/callbacks names.
package control

import java.util.concurrent.Executor

class CameraRequestHolder { val executor: Executor = Executor { it.run() } }
