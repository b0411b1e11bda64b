/*
 * Sentinel that SynchronizedLazy stores until its value has been computed.
 */
package core

object Uninitialized
