package rewardcallback

import com.tortemex.news2.reward_task.bean.DramaItemBean
import com.tortemex.news2.reward_task.bean.TaskItemData

/** Clicks in the short-drama task row: the task itself, or one of its drama items. */
interface DramaTaskCallback {
    fun onDramaTaskClick(taskItem: TaskItemData, position: Int)

    fun onDramaItemClick(dramaItem: DramaItemBean, position: Int)
}
