package pelvilor

import android.view.View
import android.view.ViewGroup

object ViewRemover {
    fun removeViews(vararg views: View?) {
        if (views.isEmpty()) {
            return
        }
        // Null entries and views with no parent are skipped, so passing an already-removed view is
        // harmless.
        for (view in views) {
            if (view != null && view.parent != null) {
                val parent: ViewGroup = view.parent as ViewGroup
                parent.removeView(view)
            }
        }
    }
}
