/*
 * Extends kotlin.Function with a read-only Int arity.
 */
package kotlin.jvm.internal

import kotlin.Function as FunctionType

interface h<R> : FunctionType<R>
{
	val arity: Int
}
