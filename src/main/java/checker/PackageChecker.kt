package checker

import android.app.Activity

/** Whether a page may be opened from the given activity for the given statistics ref. */
object PackageChecker {
    fun check(activity: Activity?, ref: String?): Boolean {
        return activity != null && !activity.isFinishing && !ref.isNullOrEmpty()
    }
}
