/*
 * Looks up Throwable.addSuppressed by reflection once, when ThrowableMethods is first used, and
 * lets addSuppressedOnTwr attach a suppressed exception through it, doing nothing when no such
 * method was found. It also supplies a DefaultFactory as the default Random, and both methods are
 * open so subclasses can replace them.
 */
package app.throwables

import factory.DefaultFactory
import kotlin.random.Random
import java.lang.reflect.Method

open class ThrowableHelper {
    /** Looks up Throwable's suppression methods once through reflection. */
    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var methodAddException: Method? = null
            for (m in methods) {
                val params =
                    if (m.parameterTypes.size == 1) m.parameterTypes[0] else null
                // A match needs both the name and exactly one parameter of type Throwable.
                if ("addSuppressed" == m.name && Throwable::class.java ==
                    params
                ) {
                    methodAddException = m
                    break
                }
            }

            addSuppressedMethod = methodAddException

            var throwGetSuppressed: Method? = null
            for (m in methods) {
                if ("getSuppressed" == m.name) {
                    throwGetSuppressed = m
                    break
                }
            }
        }
    }

    open fun addSuppressedOnTwr(cause: Throwable, exception: Throwable) {
        // An exception raised inside addSuppressed reaches the caller wrapped in
        // InvocationTargetException.
        if (ThrowableMethods.addSuppressedMethod != null) {
            ThrowableMethods.addSuppressedMethod.invoke(cause, exception)
        }
    }

    open fun defaultPlatformRandom(): Random {
        return DefaultFactory()
    }

}
