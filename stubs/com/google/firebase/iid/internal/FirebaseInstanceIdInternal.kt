// Stand-in for the Firebase instance-id interop interface (not in the build) that app/callbacks implements.
package com.google.firebase.iid.internal

interface FirebaseInstanceIdInternal { interface NewTokenListener { fun onNewToken(token: String) } }
