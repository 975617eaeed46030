package viewext

import android.view.View

/** Visibility helpers of the withdraw home. */
object ViewUtils {
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun gone(view: View?) {
        view?.visibility = View.GONE
    }
}
