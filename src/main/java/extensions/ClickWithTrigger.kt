package extensions

import android.view.View

/** Last accepted click time per view, so a second tap within [delayMillis] is ignored. */
private val lastClickTimes = java.util.WeakHashMap<View, Long>()

/** A click listener that ignores repeated taps on the same view within [delayMillis]. */
fun <T : View> T.clickWithTrigger(delayMillis: Long = 600L, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        val last = lastClickTimes[this] ?: 0L
        if (now - last >= delayMillis) {
            lastClickTimes[this] = now
            block(this)
        }
    }
}
