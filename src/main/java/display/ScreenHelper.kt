package display

import android.content.Context

/** Sizes of the reward dialogs. */
object ScreenHelper {
    /** A centred dialog's width: the screen width less 36dp on each side. */
    fun getDialogWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels - (72 * metrics.density).toInt()
    }
}
