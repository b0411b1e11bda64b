// Stand-in for the CameraX torch control internal under the shrunk name P_2.f_2 (library-private).
package P_2

class f_2 {
    val a = Control()
    class Control { val j = Torch() }
    class Torch { fun a(completer: Any?, on: Boolean) {} }
}
