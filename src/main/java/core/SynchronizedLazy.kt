/*
 * Computes its value once, on the first read, using double-checked locking. storedValue is
 * volatile and is read without a lock; only while it still holds Uninitialized does a reader lock,
 * check again and run the initializer.
 */
package core

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Serializable,
    ValueHolder<T> {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var storedValue: Any? = Uninitialized
    private val lock = this

    override val value: T
        get() {
            val v1 = storedValue
            if (v1 !== Uninitialized) {
                return v1 as T
            }

            return synchronized(lock)
            {
                val v2 = storedValue
                if (v2 !== Uninitialized) {
                    return v2 as T
                } else {
                    // If the initializer throws, storedValue stays Uninitialized and the
                    // initializer is kept, so a later read retries.
                    val v3 = initializer!!()
                    storedValue = v3
                    initializer = null
                    v3
                }
            }
        }

    override fun toString(): String =
        if (storedValue !== Uninitialized) value.toString() else "Lazy value not initialized yet."
}
