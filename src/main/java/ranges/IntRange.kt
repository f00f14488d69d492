package ranges

import ranges.a_2

public class IntRange(start: Int, endInclusive: Int) : a_2(start, endInclusive, 1) {
    val lower: Int get() = g()

    val upper: Int get() = h()

    /**
     * Any pair where g() exceeds h() counts as empty, whatever the values.
     */
    override fun isEmpty(): Boolean = g() > h()

    /**
     * All empty ranges are equal to each other, so EMPTY equals IntRange(5, 2).
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    g() == other.g() && h() == other.h())

    /**
     * Empty ranges share hash -1, matching equals.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * g() + h())

    override fun toString(): String = "${g()}..${h()}"

    companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
