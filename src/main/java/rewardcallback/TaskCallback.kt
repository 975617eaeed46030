/*
 * Reports the action on a single TaskItemData, which may be null, and a separate all-tasks-done
 * event.
 */
package rewardcallback

import com.tortemex.news2.reward_task.bean.TaskItemData

interface TaskCallback {
    fun onAllTasksDone()
    fun onTaskItemAction(data:TaskItemData?,pos:Int)
}
