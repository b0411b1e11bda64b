package kotlin.jvm.internal

/**
 * [c_2] that wraps a given [Class].
 */
class m_2(jClass: Class<*>) : c_2
{
	val v: Class<*> = jClass

	/**
	 * Returns the [Class].
	 */
	override fun a(): Class<*> = v

	// Equality and hash depend only on the wrapped Class, so wrappers of one Class match as keys.
	override fun equals(other: Any?): Boolean
	{
		if (other is m_2)
		{
			if (v == other.v)
			{
				return true
			}
		}
		return false
	}

	override fun hashCode(): Int = v.hashCode()

	override fun toString(): String = v.toString() + " (Kotlin reflection is not available)"
}
