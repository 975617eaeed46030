/*
 * Stand-in for the float-window library (see FloatTypes.kt): shows the floats and finds them by
 * tag. A float of CURRENT_ACTIVITY goes on the activity's content; the other patterns go in an
 * overlay window.
 */
package floatmanager

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import floatparams.FloatParams
import floattype.ShowPattern

object FloatManager {
    private const val DEFAULT_TAG = "default"
    private val floats = LinkedHashMap<String, FloatViewInfo>()

    /** A float shown: its settings and its view. */
    class FloatViewInfo(private val params: FloatParams, val view: View) {
        fun floatView(): FloatParams = params
    }

    fun getFloatViewInfo(tag: String?): FloatViewInfo? = floats[tag ?: DEFAULT_TAG]

    /** The view of the float with this tag; with force, the first float when none has it. */
    fun getFloatView(tag: String?, force: Boolean): View? =
        floats[tag ?: DEFAULT_TAG]?.view ?: if (force) floats.values.firstOrNull()?.view else null

    /** The view of the float with this tag; create makes an empty one when there is none. */
    fun fetchFloatView(create: Boolean, tag: String?, force: Boolean): View? {
        val view = getFloatView(tag, force)
        if (view != null || !create) {
            return view
        }
        return null
    }

    fun addFloat(context: Context, params: FloatParams) {
        val tag = params.getFloatTag() ?: DEFAULT_TAG
        if (floats[tag]?.floatView()?.isShowing() == true) {
            return
        }
        val layoutId = params.getLayoutId()
        val view: View = if (layoutId != null) View.inflate(context, layoutId, null)
        else FrameLayout(context)
        params.getInvokeView()?.invoke(view)
        if (params.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
            val content = (context as Activity).findViewById<ViewGroup>(android.R.id.content)!!
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.TOP or Gravity.START
            lp.setMargins(params.getLeft(), params.getTop(), params.getRight(), params.getBottom())
            view.translationX = params.getOffset().first.toFloat()
            view.translationY = params.getOffset().second.toFloat()
            content.addView(view, lp)
        } else {
            val lp = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
            lp.gravity = Gravity.TOP or Gravity.START
            lp.x = params.getOffset().first
            lp.y = params.getOffset().second
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, lp)
        }
        params.getFloatAnimator()?.enterAnim(view)?.start()
        params.setShowing(true)
        floats[tag] = FloatViewInfo(params, view)
    }
}
