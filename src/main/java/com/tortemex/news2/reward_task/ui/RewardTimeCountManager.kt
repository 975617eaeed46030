/*
 * Controls the reward reading timer and its floating widget while a RecyclerView list scrolls, and
 * handles taps on the widget's panels. Scroll callbacks either start the timer or, while the
 * scrolling flag is set, push back a stop-scroll message by 3 s on each event. The timer starts
 * only through startTimeCount, which posts MSG_TIME_COUNT_START to the shared handler after
 * checking the widget, the enable flag, the activity, the login state and the scroll flag. Taps
 * open the login dialog, hide the widget, or fetch and show the task layer for taskId.
 */
package com.tortemex.news2.reward_task.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.channel.entity.Extension
import com.tortemex.news2.reward_task.ReadingTimerListener
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.bean.ReadingTimerLayerBean
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.ViewUtil
import dialog.DialogHelper
import common.Logger
import account.LoginHelper

class RewardTimeCountManager: RecyclerView.OnScrollListener(), View.OnClickListener {

    companion object {
        /**
         * What codes the handler receives. Each one is removed before it is sent again, so at most
         * one copy of each stays queued.
         */
        private const val MSG_TIME_COUNT_START = 1001
        private const val MSG_HIDE_LOGIN_BOX = 1002
        private const val MSG_USER_STOP_SCROLL = 1004
    }

    private var handler: Handler? = null
    private var tag: String? = null
    private var taskId: String? = null// 红包任务的taskId

    private var floatView: RewardTimeFloatView? = null
    /**
     * While true, scroll events postpone the stop-scroll message instead of starting the timer.
     */
    private var scrolling = false // 手指上下滑动

    /**
     * When false, startTimeCount returns early, whatever the scroll or login state.
     */
    private var timerEnabled = false

    private var activity: AppCompatActivity? = null

    private fun openLoginDialog() {
        //确保已登录
        if (LoginHelper.isLoggedIn()) return

        val ext = Extension().apply {
            type = "login_dialog"
        }
        val bundle = Bundle().apply {
            // Marks the login dialog as opened from the reward task.
            putBoolean("from_reward_task", true)
        }

        ExtensionRouter.dispatchExtension(
            activity, ext,
            1, null,
            -0x1, bundle, 0, IntArray(0)
        )
    }

    private fun startTimeCount(from: String) {
        if (floatView == null) return

        if (!timerEnabled) return

        // Checks happen before logging, so calls that return early leave no debug line.
        if (ViewUtil.isActivityDestroyed(activity)) return

        //未登录，不开启定时器
        if (LoginHelper.isLoggedOut()) return

        //开始上下滑动，不启动定时器
        if (scrolling) return

        Logger.debug(tag, "startTimeCount $from")

        //再次启动倒计时，移除原有的
        handler?.removeMessages(MSG_TIME_COUNT_START)
        // Removing first and then sending means repeated calls leave one start message queued, not
        // a stack of them.
        handler?.sendEmptyMessage(MSG_TIME_COUNT_START)
    }

    private fun setFloatViewVisibility(visibility: Int) {
        floatView?.apply {
            // Assigns only when the value differs, which avoids layout work on repeated hide
            // calls.
            if (this.visibility != visibility) this.visibility = visibility
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored. Ids other than the three handled here do nothing.
        v ?: return
        when (v.id) {
            R.id.rl_reward_time_left -> {
                openLoginDialog()
            }

            R.id.iv_close -> {
                hideFloatView()
            }
            R.id.rl_reward_time_progress -> {
                requestTaskLayer()
            }
        }
    }

    /**
     * 请求红包浮层
     */
    private fun requestTaskLayer() {
        // With no taskId set, a tap on the progress panel does nothing.
        taskId?.run {
            RewardTaskDAO.requestReadingTimerLayer(
                activity,
                this,
                object : ReadingTimerListener {
                    override fun onReadingTimerData(bean: ReadingTimerLayerBean) {
                        DialogHelper.show(
                            RewardDialogs.createReadingTimerDialog(
                                activity,
                                bean,
                                {
                                    // The dialog's action opens the bottom tab named
                                    // bottomNavTask.
                                    ExtensionRouter.startTabActivity(
                                        activity,
                                        "bottomNavTask",
                                        "",
                                        ""
                                    )
                                }
                            )
                        )
                    }
                })
        }
    }

    fun hideFloatView() {
        //隐藏小窗登录态框
        handler?.removeMessages(MSG_HIDE_LOGIN_BOX)
        setFloatViewVisibility(View.GONE)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        //手指开始滑动
        if (scrolling) {
            // Each scroll event pushes the stop-scroll message 3 s later, so it arrives 3 s after
            // the last movement.
            handler?.removeMessages(MSG_USER_STOP_SCROLL)
            handler?.sendEmptyMessageDelayed(MSG_USER_STOP_SCROLL, 3000)
        }
        //手指未滑动
        else {
            startTimeCount("onScrolled")
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Unlike onScrolled, this method stops early for a missing widget, a logged-out user or a
        // destroyed activity.
        floatView ?: return

        //未登录，不开启定时器
        if (LoginHelper.isLoggedOut()) return
        if (ViewUtil.isActivityDestroyed(activity)) return

        // Only the idle state is handled. Dragging and settling states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Logger.debug(tag, "onScrollStateChanged SCROLL_STATE_IDLE 滑动停止")

            //手指已经离开列表，等待控制定时器并切没有在滑动闲置状态才继续操作
            //列表闲置状态有可能在滑动，此时手指离开，只会触发闲置状态
            if (scrolling) {
                handler?.removeMessages(MSG_USER_STOP_SCROLL)
                handler?.sendEmptyMessageDelayed(MSG_USER_STOP_SCROLL, 3000)
            } else {
                startTimeCount("SCROLL_STATE_IDLE")
            }
        }
    }
}
