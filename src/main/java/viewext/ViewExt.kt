package viewext

import android.view.View
import app.net.log.CountdownTimer

/** Makes a view VISIBLE. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Makes a view GONE. */
fun View.gone() {
    visibility = View.GONE
}

/** A click listener that ignores repeated taps. */
fun View.setOnClick(onClick: (View) -> Unit) = CountdownTimer.setOnClick(this, onClick)
