// Stand-in for Firebase Installations (not in the build): the internal entry point app/tasks names.
package com.google.firebase.installations

class FirebaseInstallations { companion object { @JvmStatic fun d(installations: FirebaseInstallations) {} } }
