// Stand-in for a shrunk WorkManager runnable (n.d0_2) that app/callbacks names.
package n

class d0_2(val kind: Int, val target: Any) : Runnable { override fun run() {} }
