// Stand-in for CameraX camera2 session internals (library-private, not reachable in the served camera-camera2): members app/callbacks names.
package app.callbacks

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.impl.DeferrableSurface
import java.util.concurrent.Executor

class SessionUpdater {
    val executor: Executor = Executor { it.run() }
    val stateHolder = StateHolder()
    fun applyState(state: Any?) {}
    class StateHolder { var current: Any? = null }
    class ResultListenerSet { val listeners: MutableSet<ResultListener> = HashSet() }
    interface ResultListener { fun onCaptureResult(result: TotalCaptureResult): Boolean }
}

class SessionTask(val owner: Any, val kind: Int, val completer: Any?) : Runnable { override fun run() {} }
class ClearOptionsTask(val owner: Any, val kind: Int, val completer: Any?) : Runnable { override fun run() {} }
class MeteringTask(val owner: Any, val kind: Int, val completer: Any?) : Runnable { override fun run() {} }
class MeteringSessionHandler { val executor: Executor = Executor { it.run() } }
class PreviewController { fun notifyFinished(controller: PreviewController) {} }

class ProcessingSession {
    val sessionId = 0
    val sessionProcessor = Processor()
    class Processor { fun deInitSession() {} }
    companion object { val heldSurfaces: MutableList<DeferrableSurface> = ArrayList() }
}

class CaptureSessionHandle { companion object { fun dispatch(handle: CaptureSessionHandle) {} } }

class CaptureSession {
    val lock = Any()
    var state = State.OPENED
    var sessionConfig: Any? = null
    var releaseCompleter: Any? = null
    fun applySessionConfig(config: Any?) {}
    enum class State { OPENED }
}

class r_2 {
    val x = Callbacks()
    fun s() {}
    class Callbacks { val a: MutableList<E.g_2> = ArrayList(); val b: MutableList<E.g_2> = ArrayList() }
}

class M0_2 {
    var d: Any? = null
    var h = b_2.SESSION_INITIALIZED
    val g = Config()
    val l = 0
    val a = Callback()
    var f: Any? = null
    var i: Any? = null
    val e: List<DeferrableSurface> = ArrayList()
    fun h(config: Any) {}
    fun d(options: Any) {}
    class Config { fun b(): List<Any> = emptyList() }
    class Callback { fun h() {} }
    enum class b_2 { SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED }
}

class d0_2(val d: Any?, val surfaces: List<E.d0_2>)
class T0_2
class V0_2 { companion object { @JvmStatic fun w(target: V0_2, t0: T0_2) {} } }
class g1_2 { val b = Queue(); class Queue { fun c(image: Any) {} } }
