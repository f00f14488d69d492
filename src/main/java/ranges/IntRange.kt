/*
 * Defines a closed Int range whose emptiness, equality and hashing treat every inverted range as
 * one empty value.
 */
package ranges

public class IntRange(override val start: Int, override val endInclusive: Int) : ClosedRange<Int> {
    val lower: Int get() = start

    val upper: Int get() = endInclusive

    /**
     * Any pair where start exceeds endInclusive counts as empty, whatever the values.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * All empty ranges are equal, so IntRange(1, 0) equals IntRange(5, 2), and hashCode returns -1
     * for each of them so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * start + endInclusive)

    override fun toString(): String = "${start}..${endInclusive}"

    companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
