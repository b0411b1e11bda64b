// Stand-ins for CameraX internals (library-private) that app/callbacks names.
package cameracore

import java.util.concurrent.Future

class CameraCore
class PendingFutureHolder(val future: Future<*>)
interface CloseableHandle { fun close() }
