// Stand-in: firebase-installations 18.0.0 is served, but its public jar has no such member: the static
// d the app names is the shrunk name of a private lambda there (lambda$getId$1). The jar stays off the
// class path, as its FirebaseInstallations would clash with this one.
package com.google.firebase.installations

class FirebaseInstallations { companion object { @JvmStatic fun d(installations: FirebaseInstallations) {} } }
