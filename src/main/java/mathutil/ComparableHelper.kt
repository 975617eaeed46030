package mathutil

/** Compares two values of one comparable type; null sorts before any value. */
object ComparableHelper {
    @Suppress("UNCHECKED_CAST")
    fun compare(first: Comparable<*>?, second: Comparable<*>?): Int {
        if (first === second) return 0
        if (first == null) return -1
        if (second == null) return 1
        return (first as Comparable<Any>).compareTo(second)
    }
}
