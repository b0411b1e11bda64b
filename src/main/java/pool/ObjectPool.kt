/*
 * Keeps up to maxSize released objects in a fixed array used as a stack, so acquire returns the
 * most recently released instance, or null when the pool is empty.
 */
package pool

import androidx.core.util.Pools.Pool

open class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {
    private val pool: Array<Any?>
    private var size = 0
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    override fun release(instance: T): Boolean {
        // The identity scan makes a double release throw, so one object can never be handed out
        // twice. A full pool returns false and keeps nothing.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T
            // Clearing the slot means the pool no longer holds a reference to an object it has
            // handed out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }
}
