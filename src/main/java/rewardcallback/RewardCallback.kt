/*
 * Click callback for reward task items and drama items, each passed with its position.
 */
package rewardcallback

import com.tortemex.news2.reward_task.bean.DramaItemBean
import com.tortemex.news2.reward_task.bean.TaskItemData

interface RewardCallback {
    fun onRewardTaskClick(data:TaskItemData,pos:Int)
    fun onDramaItemClick(data:DramaItemBean,pos:Int)
}
