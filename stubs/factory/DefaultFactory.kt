// Stand-in for the Kotlin stdlib's internal fallback platform Random (not public), backed by ThreadLocalRandom.
package factory

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

class DefaultFactory : Random() {
    override fun nextBits(bitCount: Int): Int = ThreadLocalRandom.current().asKotlinRandom().nextBits(bitCount)
}
