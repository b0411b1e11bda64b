/*
 * Defines Failure as a box for a Throwable. exceptionOrNull returns that Throwable for a Failure
 * and null for any other value, null included.
 */
package core

import java.io.Serializable

class Outcome<out T> : Serializable {

    data class Failure(@JvmField val exception: Throwable) : Serializable {
        /**
         * Two Failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is Failure && exception == other.exception
        }
        override fun hashCode(): Int {
            return exception.hashCode()
        }
        override fun toString(): String {
            return "Failure($exception)"
        }
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Failure) value.exception else null
    }
}
