/*
 * Copies a collection into a new Object array (a) or a caller-supplied array (b), walking the
 * iterator instead of trusting size: the array grows when more elements arrive than size promised
 * and is trimmed when fewer do.
 */
package kotlin.jvm.internal

/**
 * Copies the elements of a collection into arrays.
 */
object e_2
{
	@JvmField
	val a: Array<Any?> = arrayOfNulls(0)

	@JvmStatic
	fun a(collection: Collection<*>): Array<Any?>
	{
		val size: Int = collection.size
		var result: Array<Any?> = a
		if (size != 0)
		{
			val iterator: Iterator<*> = collection.iterator()
			if (iterator.hasNext())
			{
				result = arrayOfNulls(size)
				var i = 0
				while (true)
				{
					val next = i + 1
					result[i] = iterator.next()
					if (next >= result.size)
					{
						if (!iterator.hasNext()) return result
						// Make some room
						var newSize = (next * 3 + 1) ushr 1
						// Example: next = 4 gives 13 ushr 1 = 6. If the arithmetic wraps so the
						// result isn't above next, the size is capped at 2147483645.
						if (newSize <= next)
						{
							newSize = 2147483645
							if (next >= 2147483645) throw OutOfMemoryError()
						}
						result = result.copyOf(newSize)
					}
					else if (!iterator.hasNext())
					{
						return result.copyOf(next)
					}
					i = next
				}
			}
		}
		return result
	}

	@Suppress("UNCHECKED_CAST")
	@JvmStatic
	fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?>
	{
		val size: Int = collection.size
		var i = 0
		if (size == 0)
		{
			if (array.size > 0) array[0] = null
		}
		else
		{
			val iterator: Iterator<*> = collection.iterator()
			if (iterator.hasNext())
			{
				// The caller's array is reused when it holds size elements; otherwise a new array
				// of its component type is made.
				var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
					array.javaClass.componentType,
					size
				) as Array<Any?>
				while (true)
				{
					val next = i + 1
					result[i] = iterator.next()
					if (next >= result.size)
					{
						if (!iterator.hasNext()) return result
						// Make some room
						var newSize = (next * 3 + 1) ushr 1
						if (newSize <= next)
						{
							newSize = 2147483645
							if (next >= 2147483645) throw OutOfMemoryError()
						}
						result = result.copyOf(newSize)
					}
					else if (!iterator.hasNext())
					{
						// When the caller's array had spare room, the slot after the last element
						// is set to null.
						if (result === array)
						{
							array[next] = null
							return array
						}
						return result.copyOf(next)
					}
					i = next
				}
			}
			if (array.size > 0) array[0] = null
		}
		return array
	}
}
