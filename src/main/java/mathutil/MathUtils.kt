package mathutil

object MathUtils {
    fun compare(first: Comparable<*>?, second: Comparable<*>?): Int {
        return ComparableHelper.compare(first, second)
    }

    /**
     * A required start means an empty others list returns start.
     */
    fun max(start: Float, vararg others: Float): Float {
        return FloatMath.max(start, *others)
    }

    fun min(start: Float, vararg others: Float): Float {
        return FloatMath.min(start, *others)
    }
}
