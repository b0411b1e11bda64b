// Stand-in for Remote Config's fetch internals (not served) that app/callbacks names.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigContainer
class ConfigFetchHandler {
    class FetchResponse
    companion object { @JvmStatic fun b(response: FetchResponse, container: ConfigContainer): Task<Any?> = Tasks.forResult(container) }
}
