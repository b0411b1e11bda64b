// Stand-in for a shrunk library class (k3.l_2) that app/callbacks names.
package k3

class l_2 { val i = Inner(); class Inner { fun h() {} } }
