package tracker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity behind a context (unwrapping ContextWrappers), for the reward dialogs' checks. */
object ActivityTracker {
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
