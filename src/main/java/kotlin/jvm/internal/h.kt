package kotlin.jvm.internal

import core.FunctionType

interface h<R> : FunctionType<R>
{
	/**
	 * Number of parameters this function type takes.
	 */
	val arity: Int
}
