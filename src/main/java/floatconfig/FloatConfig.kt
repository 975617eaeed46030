/*
 * Holds mutable settings for a floating window: enabled, drag, showing, animation and touch flags,
 * plus an optional layout listener, callbacks and pattern. Enabled, animation and touchable start
 * true, while drag and showing start false. Only enabled, drag, the listener, the callbacks and
 * the pattern have setters, so the other three flags keep their defaults.
 */
package floatconfig

import floatlistener.FloatCallbacks
import floatlistener.LayoutListener
import floatstyle.FloatPattern

class FloatConfig{
    private var layoutListener: LayoutListener? = null
    private var callbacks: FloatCallbacks? = null
    private var pattern: FloatPattern? = null
    private var enabled: Boolean = true
    private var dragEnabled: Boolean = false
    private var showing: Boolean = false
    private var animationEnabled: Boolean = true
    private var touchable: Boolean = true
    fun isEnabled(): Boolean {
        return enabled
    }
    fun getLayoutListener():LayoutListener?{return layoutListener}

    fun getCallbacks():FloatCallbacks?{
        return callbacks
    }
    fun isShowing():Boolean{return showing}
    fun isDragEnabled():Boolean{return dragEnabled}
    fun isTouchable():Boolean{return touchable}
    fun getPattern():FloatPattern?{return pattern}
    fun isAnimationEnabled():Boolean{return animationEnabled}
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
    fun setLayoutListener(layoutListener: LayoutListener?) {
        this.layoutListener = layoutListener
    }
    fun setCallbacks(callbacks: FloatCallbacks?) {
        this.callbacks = callbacks
    }
    fun setDragEnabled(dragEnabled: Boolean) {
        this.dragEnabled = dragEnabled
    }
    fun setPattern(pattern: FloatPattern?) {
        this.pattern = pattern
    }
}
