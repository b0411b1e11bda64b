// Stand-in for a shrunk Firebase Messaging class (o4.i_2) that app/callbacks names.
package o4

class i_2
