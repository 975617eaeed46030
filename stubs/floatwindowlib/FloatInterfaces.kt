/*
 * Stand-in for the float-window library (see FloatTypes.kt): its listener interfaces.
 */
package floatinterface

import android.animation.Animator
import android.view.View

/** Told when a float could not be shown. */
interface FloatCallbacks {
    fun onError(created: Boolean, message: String?, view: View?)
}

/** Told whether the overlay permission was granted. */
interface FloatPermissionListener {
    fun onPermissionResult(granted: Boolean)
}

/** Binds the float's view once it is made. */
interface FloatViewInvoker {
    fun invoke(view: View)
}

/** The animation a float enters with. */
interface FloatAnimator {
    fun enterAnim(view: View): Animator?
}
