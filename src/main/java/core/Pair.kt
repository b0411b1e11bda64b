/*
 * Serializable holder of two values, printed as (first, second).
 */
package core

import java.io.Serializable

data class Pair<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString(): String {
        return "($first, $second)"
    }
}
