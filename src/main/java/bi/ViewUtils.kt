package bi

import android.view.View
import ui.ViewUtils

/** Shows a view (VISIBLE). */
fun View.show() = ViewUtils.show(this)

/** Hides a view (GONE). */
fun View.hide() = ViewUtils.hide(this)
