/*
 * Callback that receives a non-null TaskItemData together with its position.
 */
package rewardcallback

import com.tortemex.news2.reward_task.bean.TaskItemData

interface TaskItemListener {
    fun onTaskItem(data:TaskItemData,pos:Int)
}
