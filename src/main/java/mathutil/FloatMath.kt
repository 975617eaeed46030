package mathutil

object FloatMath {
    /**
     * A NaN argument makes the result NaN. Example: max(1f, 3f, 2f) is 3f.
     */
    fun max(start: Float, vararg others: Float): Float {
        var max = start
        for (f in others) {
            max = Math.max(max, f)
        }
        return max
    }

    fun min(start: Float, vararg others: Float): Float {
        var min = start
        for (f in others) {
            min = Math.min(min, f)
        }
        return min
    }
}
