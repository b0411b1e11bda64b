package kotlin.jvm.internal

import reflection.ReflectedType

/** [ReflectedType] that is backed by a [Class]. */
interface c_2 : ReflectedType
{
	/** Returns the backing [Class]. */
	fun a(): Class<*>
}
