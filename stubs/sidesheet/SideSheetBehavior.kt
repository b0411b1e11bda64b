// Stand-in for Material SideSheetBehavior's settle runnable (private in the served library) that app/callbacks names.
package sidesheet

class SideSheetBehavior {
    var D: DragHelper? = null
    var C = 0
    fun x(state: Int) {}
    class DragHelper { fun g(): Boolean = false }
    inner class d_2 {
        var a = 0
        var b = false
        val `this$0`: SideSheetBehavior get() = this@SideSheetBehavior
        fun a(state: Int) {}
    }
}
