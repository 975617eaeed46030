/*
 * Shows a list of tasks in a RecyclerView, one inflated row per TaskItemData, and forwards row
 * taps to the TaskItemClickListener given at construction. Binding fills the icon, name and
 * reward, a read-only progress bar and a button styled by status code, then plays a hand animation
 * that hides itself when it stops. A single firstGuide flag is shared by all rows, so the guide
 * statistic is reported at most once per adapter instance. Until setItems is called the list is
 * null and the adapter reports zero rows.
 */
package com.tortemex.news2.reward_task.adapter

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.widget.GalleryListRecyclingImageView
import rewardcallback.TaskItemClickListener

/**
 * description : 新版任务列表Adapter
 */
class NewbieTaskAdapter(mContext: Context?, mCallback: TaskItemClickListener?) :
    RecyclerView.Adapter<ViewHolder>() {

    private val logTag = "NewbieTaskAdapter"

    // 上下文
    private var context: Context? = null
    private var callback: TaskItemClickListener? = null
    /**
     * The caller's list is held by reference. It stays null until setItems runs, and getItemCount
     * turns that null into zero rows.
     */
    private var items: ArrayList<TaskItemData>? = null

    init {
        context = mContext
        callback = mCallback
    }

    /**
     * 刷新Items
     */
    fun setItems(items: ArrayList<TaskItemData>) {
        // The list itself is stored, not a copy, so later changes to it show up on the next count
        // or bind.
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.reward_newbie_task_item, parent, false)
        return TaskItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: TaskItemData? = items?.get(position)
        // onCreateViewHolder only ever creates TaskItemViewHolder, so every row reaches bindItem.
        if (holder is TaskItemViewHolder) {
            bindItem(holder, data, position)
        }
    }

    /**
     * 绑定Item
     */
    private fun bindItem(holder: TaskItemViewHolder, data: TaskItemData?, position: Int) {
        // A blank URL hides the icon, but setImageUrl is still called with it.
        val hasIcon: Boolean = ListUtils.isNotBlank(data?.icon)
        holder.icon?.apply {
            visibility = if (hasIcon) View.VISIBLE else View.GONE
            setImageUrl(data?.icon)
        }
        holder.title?.text = data?.taskName
        holder.goldNumText?.text = "+${data?.showReward}"
        // Missing data, target or current values fall back to zero, which gives an empty bar and
        // the text "0/0".
        val maxProgress: Int = data?.target ?: 0
        val progress: Int = data?.current ?: 0

        holder.progressBar?.max = maxProgress
        holder.progressBar?.progress = progress
        // 显示进度
        holder.progressBar?.isEnabled = false
        // Any value other than the exact string "0", including null, shows the count. For example,
        // current 3 and target 5 give "3/5".
        if ("0" != data?.showTaskProcess) {
            holder.desc?.text = "$progress/$maxProgress"
        } else {
            holder.desc?.text = ""
        }
        // 按钮
        holder.button?.apply {
            text = data?.listButtonText
            var enable = true
            // These defaults cover TASK_STATUS_0 and any status code not listed below: white
            // background, red text, enabled.
            var bgResId: Int = R.drawable.reward_daily_task_item_btn_enable_white_bg
            var textColorResId: Int = R.color.color_F54343
            when (data?.statusCode) {
                TaskItemData.TASK_STATUS_0 -> {}
                TaskItemData.TASK_STATUS_1 -> {
                    bgResId = R.drawable.reward_daily_task_item_btn_enable_red_bg
                    textColorResId = R.color.white
                }
                TaskItemData.TASK_STATUS_2 -> {
                    enable = false
                    bgResId = R.drawable.reward_daily_task_item_btn_unable_bg
                    textColorResId = R.color.white
                }
            }
            setBackgroundResource(bgResId)
            // Inside apply, context resolves to the button's own context, not the adapter's
            // nullable field.
            setTextColor(ContextCompat.getColor(context, textColorResId))
            isEnabled = enable
        }
        updateHandGuide(holder, data)
        // The last row hides its divider. INVISIBLE keeps the divider's space, so every row keeps
        // the same height.
        val isLast: Boolean = position == items!!.size - 1
        holder.divider?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE

        holder.itemView.setOnClickListener {
            // The data and position used on tap are the ones captured when this row was bound.
            onItemClick(data, this, position, it)
        }
    }

    /**
     * 点击
     */
    private fun onItemClick(
        data: TaskItemData?,
        adapter: NewbieTaskAdapter,
        position: Int,
        view: View
    ) {
        // Rows bound without data ignore taps, and a null callback also drops them.
        if (data == null) {
            return
        }
        adapter.callback?.onTaskItemClick(data, position)
    }

    /**
     * Item引导动画
     */
    private var firstGuide: Boolean = true

    /**
     * The animation plays unless showHandAnim is explicitly false; null counts as show. The first
     * row that shows it clears firstGuide and sends the "job_guide" report, so later rows and
     * rebinds do not report again.
     */
    private fun updateHandGuide(holder: TaskItemViewHolder, data: TaskItemData?) {
        holder.handGuide?.let {
            if (data?.showHandAnim != false) {
                it.visibility = View.VISIBLE
                if (firstGuide) {
                    firstGuide = false
                    TaskStatistics.reportActionType("job_guide")
                }
                it.playAnimation()
                // Recycled holders reuse the same animation view, so old listeners are cleared
                // first. Without this, each bind would stack another listener on the view.
                it.removeAllAnimatorListeners()
                it.addAnimatorListener(HandGuideAnimatorListener(it))
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the animation view when playback ends or is cancelled. Start and repeat events need no
     * action.
     */
    class HandGuideAnimatorListener(private val view: LottieAnimationView) : Animator.AnimatorListener{

        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

    }


    /**
     * 内部ViewHolder
     */
    class TaskItemViewHolder(view: View) : ViewHolder(view) {

        /**
         * Each view is looked up once per holder. An id missing from the layout leaves its field
         * null, and bindItem skips that view through safe calls.
         */
        val icon = view.findViewById<GalleryListRecyclingImageView>(R.id.newbie_task_item_left_iv)
        val title: TextView? = view.findViewById(R.id.newbie_task_item_title)
        val goldNumText: TextView? = view.findViewById(R.id.newbie_task_item_gold_num_tv)
        val progressBar: SeekBar? = view.findViewById(R.id.newbie_task_item_progress)
        val desc: TextView? = view.findViewById(R.id.newbie_task_item_desc)
        val button: TextView? = view.findViewById(R.id.newbie_task_item_btn)
        val handGuide: LottieAnimationView? = view.findViewById(R.id.newbie_task_hand_guide_iv)
        val divider: View? = view.findViewById(R.id.newbie_task_item_divider)

    }

}
