/*
 * Stand-in for the float-window library (see FloatTypes.kt): the names FloatConfig.kt uses for
 * the same listener and pattern types.
 */
package floatlistener

import android.view.View

typealias FloatCallbacks = floatinterface.FloatCallbacks

/** Told when a float's view has been laid out. */
interface LayoutListener {
    fun onLayout(view: View)
}
