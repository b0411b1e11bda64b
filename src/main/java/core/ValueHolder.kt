/*
 * Read-only source of a value, implemented by SynchronizedLazy for lazily computed values.
 */
package core

interface ValueHolder<out T> {
    val value: T
}
