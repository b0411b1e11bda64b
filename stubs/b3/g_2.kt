// Stand-in for a shrunk library callback interface (b3.g_2) that app/callbacks implements.
package b3

interface g_2 { fun d(): Any? }
