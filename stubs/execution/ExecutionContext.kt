// The name semaphore/ uses for the coroutine context.
package execution

typealias ExecutionContext = kotlin.coroutines.CoroutineContext
