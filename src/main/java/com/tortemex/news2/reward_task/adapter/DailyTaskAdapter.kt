package com.tortemex.news2.reward_task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.util.ListUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rewardcallback.DramaTaskCallback
import rewardcallback.TaskCallback
import rewardcallback.TaskItemClickListener

/**
 * The daily task list of the task home, in the newbie task rows' layout. A tap on a row goes to
 * itemListener, or to dramaCallback for the short-drama task (a task with drama rewards); a tap on
 * its button goes to taskCallback. A task that waits its interval (seconds) asks for onRefresh
 * once the wait is over.
 */
class DailyTaskAdapter(
    private val context: Context?,
    private val itemListener: TaskItemClickListener?,
    private val taskCallback: TaskCallback?,
    private val dramaCallback: DramaTaskCallback?,
    private val onRefresh: () -> Unit,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<NewbieTaskAdapter.TaskItemViewHolder>() {

    private var items: ArrayList<TaskItemData> = ArrayList()
    private var intervalJob: Job? = null

    fun setData(list: ArrayList<TaskItemData>) {
        items = list
        notifyDataSetChanged()
        val wait = list.filter { it.interval > 0 }.minOfOrNull { it.interval } ?: return
        intervalJob?.cancel()
        intervalJob = scope.launch {
            delay(wait * 1000L)
            onRefresh()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewbieTaskAdapter.TaskItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reward_newbie_task_item, parent, false)
        return NewbieTaskAdapter.TaskItemViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NewbieTaskAdapter.TaskItemViewHolder, position: Int) {
        val data = items[position]
        holder.icon?.visibility = if (ListUtils.isNotBlank(data.icon)) View.VISIBLE else View.GONE
        holder.icon?.setImageUrl(data.icon)
        holder.title?.text = data.taskName
        holder.goldNumText?.text = "+${data.showReward}"
        holder.progressBar?.max = data.target
        holder.progressBar?.progress = data.current
        holder.progressBar?.isEnabled = false
        holder.desc?.text = if ("0" != data.showTaskProcess) "${data.current}/${data.target}" else ""
        holder.handGuide?.visibility = View.GONE
        holder.divider?.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
        holder.button?.apply {
            text = data.listButtonText
            val done = data.statusCode == TaskItemData.TASK_STATUS_2
            setBackgroundResource(
                when (data.statusCode) {
                    TaskItemData.TASK_STATUS_1 -> R.drawable.reward_daily_task_item_btn_enable_red_bg
                    TaskItemData.TASK_STATUS_2 -> R.drawable.reward_daily_task_item_btn_unable_bg
                    else -> R.drawable.reward_daily_task_item_btn_enable_white_bg
                }
            )
            context?.let {
                setTextColor(ContextCompat.getColor(it, if (data.statusCode == TaskItemData.TASK_STATUS_0) R.color.color_F54343 else R.color.white))
            }
            isEnabled = !done
            setOnClickListener { taskCallback?.onTaskItemAction(data, position) }
        }
        holder.itemView.setOnClickListener {
            if (data.dataInfo?.coinReward.isNullOrEmpty()) {
                itemListener?.onTaskItemClick(data, position)
            } else {
                dramaCallback?.onDramaTaskClick(data, position)
            }
        }
    }
}
