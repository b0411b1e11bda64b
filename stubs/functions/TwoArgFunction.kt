// The suspend block type that kotlinx.coroutines' builders take, under the name ParcelAndIoUtils uses.
package functions

import kotlinx.coroutines.CoroutineScope

typealias TwoArgFunction = suspend CoroutineScope.() -> Any?
