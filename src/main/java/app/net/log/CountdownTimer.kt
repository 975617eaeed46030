package app.net.log

import android.view.View
import extensions.clickWithTrigger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Second-by-second countdowns and guarded clicks of the reward dialogs and pages. */
object CountdownTimer {
    /**
     * Calls [onTick] with seconds, seconds - 1, ... 0, one second apart, in [scope];
     * [onCancel] runs when the countdown is cancelled before it reaches 0.
     */
    fun startCountdown(seconds: Int, onTick: (Int) -> Unit, onCancel: () -> Unit, scope: CoroutineScope): Job =
        scope.launch {
            try {
                for (left in seconds downTo 0) {
                    onTick(left)
                    if (left > 0) delay(1000L)
                }
            } catch (e: CancellationException) {
                onCancel()
                throw e
            }
        }

    /** A click listener that ignores repeated taps within 600 ms. */
    fun setOnClick(view: View, onClick: (View) -> Unit) {
        view.clickWithTrigger(600L, onClick)
    }
}
