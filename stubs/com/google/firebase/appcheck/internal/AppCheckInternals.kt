// Stand-in for Firebase App Check (not served): the internal entry points app/ names.
package com.google.firebase.appcheck.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.AppCheckToken

class DefaultTokenRefresher { companion object { @JvmStatic fun b(refresher: DefaultTokenRefresher) {} } }
class DefaultFirebaseAppCheck {
    companion object { @JvmStatic fun c(appCheck: DefaultFirebaseAppCheck, token: AppCheckToken): Task<Any?> = Tasks.forResult(token) }
}
