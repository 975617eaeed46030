/*
 * Stand-in for the float-window library (see FloatTypes.kt): the current activity and the error
 * log.
 */
package floatutil

import android.app.Activity
import android.util.Log
import com.talnoria.baselib.util.ActivityTracker

object AppContextHolder {
    fun currentActivity(): Activity? = ActivityTracker.getTopActivity()
}

object ErrorLog {
    fun record(message: String) {
        Log.e("FloatWindow", message)
    }
}
