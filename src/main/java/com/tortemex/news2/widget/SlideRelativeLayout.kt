/*
 * Turns each touch gesture on this layout into either a single slide report or a click for an
 * OnSlideListener. It intercepts every event from its children, records the down point, and
 * updates the offset from it on each move. On up or cancel it picks the dominant axis. A move past
 * both the system touch slop and the configured slide distance on that axis fires onSlide; a
 * gesture with no movement fires onClick. All tracking fields are then reset for the next gesture.
 */
package com.tortemex.news2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import kotlin.math.abs
import common.Logger

class SlideRelativeLayout : RelativeLayout{

    private var listener: OnSlideListener? = null

    private var downX: Float = 0f

    private var downY: Float = 0f

    private var distanceX: Float = 0f

    private var distanceY: Float = 0f

    /**
     * Keeps onSlide from firing twice in one gesture; it is set when a slide is reported and
     * cleared at the end of that same up or cancel.
     */
    private var sliding: Boolean = false

    /**
     * System touch slop in pixels; a move on the winning axis must be larger than this to count as
     * a slide.
     */
    private var touchSlop: Float = 0f

    /**
     * Per-axis thresholds from setSlideDistance; they start at 0, so by default the touch slop
     * alone decides.
     */
    private var slideDistanceX: Float = 0f
    private var slideDistanceY: Float = 0f

    constructor(context: Context) : super(context){
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Logger.d("SlideRelativeLayout", "onInterceptTouchEvent, ev action = ${ev?.action}")
        // Returning true takes every event, ACTION_DOWN included, away from the children, so this
        // view's onTouchEvent handles the whole gesture.
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        Logger.d("SlideRelativeLayout", "onTouchEvent, ev action = ${event?.action}")
        when (action){
            MotionEvent.ACTION_DOWN -> {
                downX = event!!.x
                downY = event.y
                // Keeps ancestors such as scrolling containers from taking the gesture while it is
                // tracked; the up or cancel branch releases this again.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event!!.x
                val y = event.y

                // Offsets are measured from the down point, not from the previous move, so the
                // last move before up decides the result.
                distanceX = x - downX
                distanceY = y - downY

                Logger.d("SlideRelativeLayout", "onTouchEvent, distanceX = $distanceX, distanceY = $distanceY, slideDistanceX = $slideDistanceX, slideDistanceY = $slideDistanceY")
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 判断向哪个方向滑动
                if (abs(distanceX) > abs(distanceY) && abs(distanceX) > touchSlop) {
                    // 判断滑动距离
                    if (abs(distanceX) > slideDistanceX && !sliding) {
                        sliding = true
                        listener?.onSlide(0, distanceX.toInt())
                    }
                }
                // Example with slop 8 and slideDistanceY 20: dx 5, dy -40 makes the vertical axis
                // win and exceed both limits, so onSlide(1, -40) fires. Axis 0 is horizontal, axis
                // 1 is vertical, and the sign gives the direction.
                if (abs(distanceY) > abs(distanceX) && abs(distanceY) > touchSlop) {
                    // 判断滑动距离
                    if (abs(distanceY) > slideDistanceY && !sliding) {
                        sliding = true
                        listener?.onSlide(1, distanceY.toInt())
                    }
                }
                // Only a gesture whose moves never left the down point counts as a click; a small
                // move under the slop fires neither a slide nor a click.
                if (!sliding && distanceX == 0f && distanceY == 0f){
                    listener?.onClick()
                }
                downX = 0f
                downY = 0f
                distanceX = 0f
                distanceY = 0f
                sliding = false
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
            else -> {
                // Other actions, such as extra pointers, go to RelativeLayout's default handling.
                return super.onTouchEvent(event)
            }
        }
    }

    fun setOnSlideListener(listener: OnSlideListener?){
        this.listener = listener
    }

    /**
     * The values are compared with the absolute offset, so they only matter when they are larger
     * than the touch slop.
     */
    fun setSlideDistance(slideX: Float, slideY: Float){
        this.slideDistanceX = slideX
        this.slideDistanceY = slideY
    }

    interface OnSlideListener{
        fun onClick()

        fun onSlide(axis: Int, value: Int)
    }
}
