// Stand-in for Play services cloud messaging's IPC failure (library-internal) that ads/tasks names.
package com.google.android.gms.cloudmessaging

class zzt(message: String, cause: Throwable?) : Exception(message, cause)
