// The stdlib base class is internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * A Kotlin Random backed by ThreadLocalRandom, so each calling thread draws from its own
 * generator.
 */
class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * The lower bound is inclusive and the upper bound exclusive; ThreadLocalRandom throws
     * IllegalArgumentException when from is not below until.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    /**
     * Fetched on every access rather than cached, so one shared instance still uses the current
     * thread's generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
