// The code's names for the served Play services Task types, plus a stand-in completion source for Firebase Messaging internals.
package tasks

typealias TaskResult = com.google.android.gms.tasks.Task<Any?>
typealias ValueContinuation = com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>
typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>
typealias PendingTask<T> = com.google.android.gms.tasks.Task<T>

class CompletionSource
