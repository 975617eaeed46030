package floatwindow

import android.app.Activity

/** The app's float window as a page that comes back to the front redraws it. */
object FloatWindowHelper {
    fun refresh(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        FloatWindow.getFloatView()?.invalidate()
    }
}
