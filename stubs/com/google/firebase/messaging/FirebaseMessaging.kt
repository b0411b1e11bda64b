// Stand-in for Firebase Messaging (not in the build): the internal entry points app/ names; the app sends no messages.
package com.google.firebase.messaging

import tasks.CompletionSource

class FirebaseMessaging {
    companion object {
        @JvmStatic fun d(messaging: FirebaseMessaging, token: String) {}
        @JvmStatic fun e(messaging: FirebaseMessaging, source: CompletionSource) {}
        @JvmStatic fun f(messaging: FirebaseMessaging, store: o4.i_2) {}
        @JvmStatic fun i(messaging: FirebaseMessaging) {}
    }
}

class ImageDownload {
    companion object { @JvmStatic fun b(download: ImageDownload, source: CompletionSource) {} }
}
