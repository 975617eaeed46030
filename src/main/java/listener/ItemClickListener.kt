package listener

import com.tortemex.news2.reward_task.bean.WithdrawHistoryItem

/** Click on one row of the withdraw history. */
interface ItemClickListener {
    fun onItemClick(item: WithdrawHistoryItem, position: Int)
}
