package ext

import android.view.View
import com.tortemex.news2.util.ClickUtils

/** Makes a view INVISIBLE: it keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** One click listener for several views; taps within interval ms of the last one are ignored. */
fun setOnMultiClickListener(interval: Long, views: Array<View>, onClick: (View) -> Unit) {
    val listener = View.OnClickListener { if (!ClickUtils.isFastClick(interval)) onClick(it) }
    views.forEach { it.setOnClickListener(listener) }
}
