/*
 * Stand-in for the float-window library (see FloatTypes.kt): a float's settings as the builder
 * fills them.
 */
package floatparams

import floatinterface.FloatAnimator
import floatinterface.FloatCallbacks
import floatinterface.FloatViewInvoker
import floattype.ShowPattern
import floattype.SidePattern

class FloatParams {
    private var callbacks: FloatCallbacks? = null
    private var floatAnimator: FloatAnimator? = null
    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0
    private var dragEnable = true
    private val filterClasses: MutableSet<String> = mutableSetOf()
    private var filterActivity = false
    private var immersionStatusBar = false
    private var layoutId: Int? = null
    private var invokeView: FloatViewInvoker? = null
    private var offset: Pair<Int, Int> = Pair(0, 0)
    private var showPattern = ShowPattern.CURRENT_ACTIVITY
    private var sidePattern = SidePattern.DEFAULT
    private var floatTag: String? = null
    private var showing = false

    fun getCallbacks(): FloatCallbacks? = callbacks
    fun setCallbacks(callbacks: FloatCallbacks?) { this.callbacks = callbacks }
    fun getFloatAnimator(): FloatAnimator? = floatAnimator
    fun setFloatAnimator(animator: FloatAnimator?) { floatAnimator = animator }
    fun getLeft() = left
    fun setLeft(value: Int) { left = value }
    fun getTop() = top
    fun setTop(value: Int) { top = value }
    fun getRight() = right
    fun setRight(value: Int) { right = value }
    fun getBottom() = bottom
    fun setBottom(value: Int) { bottom = value }
    fun isDragEnable() = dragEnable
    fun setDragEnable(value: Boolean) { dragEnable = value }
    fun getFilterClasses(): MutableSet<String> = filterClasses
    fun isFilterActivity() = filterActivity
    fun setFilterActivity(value: Boolean) { filterActivity = value }
    fun isImmersionStatusBar() = immersionStatusBar
    fun setImmersionStatusBar(value: Boolean) { immersionStatusBar = value }
    fun getLayoutId(): Int? = layoutId
    fun setLayoutId(value: Int) { layoutId = value }
    fun getInvokeView(): FloatViewInvoker? = invokeView
    fun setInvokeView(value: FloatViewInvoker?) { invokeView = value }
    fun getOffset(): Pair<Int, Int> = offset
    fun setOffset(value: Pair<Int, Int>) { offset = value }
    fun getShowPattern(): ShowPattern = showPattern
    fun setShowPattern(value: ShowPattern) { showPattern = value }
    fun getSidePattern(): SidePattern = sidePattern
    fun setSidePattern(value: SidePattern) { sidePattern = value }
    fun getFloatTag(): String? = floatTag
    fun setFloatTag(value: String?) { floatTag = value }
    fun isShowing() = showing
    fun setShowing(value: Boolean) { showing = value }

    /** Back to the defaults, after a float failed to show. */
    fun reset() {
        callbacks = null
        floatAnimator = null
        left = 0
        top = 0
        right = 0
        bottom = 0
        filterClasses.clear()
        filterActivity = false
        layoutId = null
        invokeView = null
        offset = Pair(0, 0)
        showPattern = ShowPattern.CURRENT_ACTIVITY
        sidePattern = SidePattern.DEFAULT
        floatTag = null
        showing = false
    }
}
