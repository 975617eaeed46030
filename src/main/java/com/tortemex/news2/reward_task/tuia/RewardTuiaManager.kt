package com.tortemex.news2.reward_task.tuia

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.RewardTaskUtils
import com.tortemex.news2.reward_task.WebTaskConfig
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import java.lang.ref.WeakReference

/**
 * The Tuia box: a small floating entry on the pages that the common info's tuiA.pageRange names
 * (by activity class name). A tap asks the reward server for the Tuia task and opens its page;
 * the reward that follows is broadcast to the page of [getTuiaParams].
 */
object RewardTuiaManager {
    /** Called once by the web task page that the box opened, when it closes. */
    interface DestroyListener {
        fun onDestroy()
    }

    var destroyListener: DestroyListener? = null
    private var boxView: WeakReference<View>? = null

    /** The key of a page in tuiA.pageRange: its activity's simple class name. */
    fun resolvePageKey(activity: Activity?): String = activity?.javaClass?.simpleName ?: ""

    /** The target of a reward result coming back from the box's task. */
    fun getTuiaParams(activity: Activity?): String = resolvePageKey(activity)

    fun showIfNeeded(activity: Activity?, source: String) {
        if (activity == null || activity.isFinishing) return
        val range = WebTaskConfig.tuiA?.pageRange
        if (range == null || !range.contains(resolvePageKey(activity))) {
            hideIfShown(source)
            return
        }
        if (boxView?.get()?.context === activity) return
        hideIfShown(source)
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val box = TextView(activity).apply {
            text = "领金币"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#F54343"))
            gravity = Gravity.CENTER
            setOnClickListener { openTask(activity) }
        }
        val size = (56 * activity.resources.displayMetrics.density).toInt()
        content.addView(box, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        boxView = WeakReference(box)
    }

    fun hideIfShown(source: String) {
        boxView?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        boxView = null
    }

    /** Tasks changed: the common info (and its tuiA page range) is read again. */
    fun refreshBox() {
        RewardTaskDAO.requestRewardCommonInfo()
    }

    private fun openTask(activity: Activity) {
        RewardTaskDAO.requestTuiaAd(object : OkHttpDataCallback<TaskButtonAction>(object : TypeReference<BaseKtBean<TaskButtonAction>>() {}) {
            override fun onRequestDataSuccess(bean: TaskButtonAction?) {
                bean?.url?.let { RewardTaskUtils.openWebPageWithParams(activity, it, "tuia") }
            }

            override fun onRequestDataFail(msg: String?) {
            }
        })
    }
}
