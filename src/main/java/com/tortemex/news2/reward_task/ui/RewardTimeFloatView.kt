/*
 * A draggable floating widget for the reward reading timer, built from the RewardTimeCountBinding
 * layout. At construction it computes pixel limits from screen size and dp values, and it picks
 * the panel to show from the login state: the left panel when logged out, the progress panel when
 * logged in. Touch handling moves the view by changing its margin layout params within those
 * limits. When a drag ends, animateSnap slides it to the left or right edge. rootParams is filled
 * in by a posted task after construction, and animateSnap depends on it.
 */
package com.tortemex.news2.reward_task.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tortemex.news2.databinding.RewardTimeCountBinding
import com.tortemex.news2.util.DeviceUtil
import common.Logger
import account.LoginHelper

class RewardTimeFloatView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {

    private var tag = "RewardTimeFloatView"

    //布局
    var rootParams: MarginLayoutParams? = null
    /**
     * Keeps top at or below windowHeight minus this value. With the default 0, the view can be
     * dragged down to the screen height.
     */
    var maxBottomMargin = 0 // 最大底部空间
    private var draggable = true
    private var windowWidth = 0
    var windowHeight = 0
    private var minTop = 0
    var margin_9 = 0
    var margin_bottom = 0
    var statusHeight = 0
    private var docksRight = true
    /**
     * Set to false on finger down, and set to true once the drag distance reaches 4 px. True
     * therefore means the finger has moved at least that far.
     */
    private var notMoved = true
    private var downX = 0
    private var downY = 0
    lateinit var binding: RewardTimeCountBinding
    var mMinWidth = 0
    var mMaxWidth = 0

    /**
     * These three getters give null until binding has been initialised; they expose the panels a
     * click listener can be attached to.
     */
    val ivClose: View?
        get() {
            return if (this::binding.isInitialized) binding.ivClose else null
        }

    val rlRewardTimeLeft: View?
        get() {
            return if (this::binding.isInitialized) binding.rlRewardTimeLeft else null
        }

    val rlRewardTimeProgress: View?
        get() {
            return if (this::binding.isInitialized) binding.rlRewardTimeProgress else null
        }

    init {
        // The layout is inflated into this FrameLayout and attached at once.
        binding = RewardTimeCountBinding.inflate(LayoutInflater.from(context), this, true)
        margin_9 = DeviceUtil.dpToPxWithContext(context, 9f)
        statusHeight = DeviceUtil.getStatusBarHeight(context)
        minTop = DeviceUtil.dpToPxWithContext(context, 80f) + statusHeight
        margin_bottom = DeviceUtil.dpToPxWithContext(context, 60f)

        windowHeight = DeviceUtil.getScreenHeight(context)
        windowWidth = DeviceUtil.getScreenWidthPixels(context)
        mMinWidth = DeviceUtil.dpToPxWithContext(context, 62f)
        mMaxWidth = DeviceUtil.getScreenWidthPixels(context) - DeviceUtil.dpToPxWithContext(context, 18f)
        // Posted so that layoutParams, set once the view is added to a parent, exist when
        // rootParams is read.
        binding.rlRewardTimeLeft.post {
            rootParams = layoutParams as MarginLayoutParams
        }
        updateState()
    }


    private fun showProgressState() {
        binding.rlRewardTimeLeft?.visibility = View.GONE
        binding.rlRewardTimeProgress?.visibility = View.VISIBLE
    }

    private fun showLeftState() {
        binding.rlRewardTimeLeft?.visibility = View.VISIBLE
        binding.rlRewardTimeProgress?.visibility = View.GONE
    }

    /**
     * Call this again after the login state changes, because the panel is chosen only when this
     * runs.
     */
    fun updateState() {

        if (LoginHelper.isLoggedIn()) {
            showProgressState()
        } else {
            showLeftState()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Children still receive the event through super, but returning true makes this view claim
        // every gesture sent to it.
        super.dispatchTouchEvent(ev)
        return true
    }

    /**
     * The view slides from start to end over 400 ms by rewriting leftMargin each frame. rootParams
     * must already be set, or the non-null assertion throws.
     */
    fun animateSnap(start: Int, end: Int, docksRight: Boolean) {
        val animator = ValueAnimator.ofFloat(start.toFloat(), end.toFloat()).setDuration(400)
        animator.addUpdateListener { animation ->
            if (docksRight) {
                // Both branches give the same linear value; for example start 100, end 300 and
                // fraction 0.5 give 200.
                rootParams!!.leftMargin = (start - (start - end) * animation.animatedFraction).toInt()
            } else {
                rootParams!!.leftMargin = (start + (end - start) * animation.animatedFraction).toInt()
            }
            layoutParams = rootParams
        }
        animator.start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (draggable) {
            // These coordinates are relative to the view. Since the view moves with the finger, x
            // minus downX is how far it should move.
            val x = event.x.toInt()
            val y = event.y.toInt()
            Logger.debug(tag, "onTouchEvent")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                    notMoved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = x - downX
                    val moveY = y - downY

                    //移动距离超出门限，将停靠在左右
                    if (!notMoved) {
                        // Drag distance is measured from the down point, and the check stops once
                        // the threshold is reached. For example, moveX 3 and moveY 3 give about
                        // 4.24, which reaches 4.
                        notMoved = Math.sqrt((moveX * moveX + moveY * moveY).toDouble()) >= 4
                    }
                    var left = left + moveX
                    var top = top + moveY

                    //根据控件的宽和高动态调整方法边界值
                    if (left < margin_9) {
                        left = margin_9
                    } else if (left > windowWidth - mMinWidth - margin_9) {
                        left = windowWidth - mMinWidth - margin_9
                    }
                    if (top < minTop) {
                        top = minTop
                    } else if (top > windowHeight - maxBottomMargin) {
                        top = windowHeight - maxBottomMargin
                    }
                    val layoutParams = layoutParams as MarginLayoutParams
                    layoutParams.leftMargin = left
                    layoutParams.topMargin = top
                    this.layoutParams = layoutParams
                }
                MotionEvent.ACTION_UP -> {
                    // A gesture that moved less than 4 px is passed to the normal click handling
                    // and does not snap.
                    if (!notMoved) {
                        return super.onTouchEvent(event)
                    }
                    //浮层动画停靠在左右
                    docksRight = left + mMinWidth / 2 > windowWidth / 2
                    val end =
                        if (docksRight) windowWidth - mMinWidth - margin_9 else margin_9
                    animateSnap(left, end, docksRight)
                }
            }
        }
        // After a real drag the event is consumed. Otherwise FrameLayout's handling decides, which
        // lets a tap become a click.
        return if (notMoved) notMoved else super.onTouchEvent(event)
    }

    fun setCoinTxt(coinTxt: String?) {
        // The text is cleared first, so a null argument leaves the field empty.
        binding.tvCoin?.text = ""
        if (coinTxt != null) {
            binding.tvCoin?.text = coinTxt
        }
    }
}
