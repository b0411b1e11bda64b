// Stand-in for shrunk library classes under package v that app/callbacks names.
package v

class e_2 { companion object { @JvmStatic fun a(value: Any?) {} } }
class B_2 { class a_2 { val b: Any? = null } }
