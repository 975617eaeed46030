package check

import android.app.Activity
import android.content.Context

/** Whether a reward page may be opened from this context: not without one, nor from a closing page. */
object PageOpenChecker {
    fun canOpen(context: Context?, ref: String?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))
}
