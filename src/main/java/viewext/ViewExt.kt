package viewext

import android.view.View

/** Makes a view VISIBLE. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Makes a view GONE. */
fun View.gone() {
    visibility = View.GONE
}
