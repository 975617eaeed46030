package random

import kotlin.random.Random

/** Random numbers of the reward pages. */
object RandomHelper {
    /** The generator, for callers that draw several numbers. */
    val instance: Random
        get() = Random

    /** A number from from (inclusive) to until (exclusive). */
    fun randomInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
