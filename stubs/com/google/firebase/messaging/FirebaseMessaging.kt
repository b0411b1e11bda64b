// Stand-in: firebase-messaging 24.0.1 is served, but its public jar has no such members: the static
// d/e/f/i and ImageDownload.b the app names are shrunk names of private lambdas there (lambda$new$1,
// lambda$getToken$7, lambda$start$0, ...). The jar stays off the class path, as its classes would clash
// with these; the app sends no messages.
package com.google.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging {
    companion object {
        @JvmStatic fun d(messaging: FirebaseMessaging, token: String) {}
        @JvmStatic fun e(messaging: FirebaseMessaging, source: TaskCompletionSource<*>) {}
        @JvmStatic fun f(messaging: FirebaseMessaging, store: o4.i_2) {}
        @JvmStatic fun i(messaging: FirebaseMessaging) {}
    }
}

class ImageDownload {
    companion object { @JvmStatic fun b(download: ImageDownload, source: TaskCompletionSource<*>) {} }
}
