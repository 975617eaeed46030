/*
 * Click listener that receives a non-null TaskItemData and its position.
 */
package rewardcallback

import com.tortemex.news2.reward_task.bean.TaskItemData

interface TaskItemClickListener {
    fun onTaskItemClick(data:TaskItemData,pos:Int)
}
