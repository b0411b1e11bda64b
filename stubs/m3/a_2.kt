// Stand-in for a shrunk Firebase transport transformer interface (m3.a_2.a_3).
package m3

class a_2 { interface a_3 { fun apply(o: Any?): Any? } }
