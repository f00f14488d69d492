/*
 * Natural-order comparator whose reversed() returns the DescendingOrder singleton instead of
 * wrapping itself.
 */
package sort

internal object AscendingOrder: Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingOrder
    }

}
