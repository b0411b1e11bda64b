// Stand-in for CameraX internals under the shrunk package E (library-private): members app/callbacks names.
package E

class g_2
class d0_2
interface N_2 {
    fun c(): Any?
    interface a_2 { fun a(proxy: N_2) }
}
class S_2 {
    val a = Observers()
    class Observers { fun j(observer: a_2) {} }
    interface a_2
}
