package app.random

import kotlin.random.Random

/**
 * Random backed by one java.util.Random per thread, for platforms without ThreadLocalRandom.
 */
class FallbackRandom : Random() {

    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    /**
     * The upper bitCount bits of a random int; 0 when bitCount is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        implStorage.get()!!.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
