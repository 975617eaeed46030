package listener

import com.tortemex.news2.reward_task.bean.WithdrawItem

/** Selection of one withdraw amount in the withdraw home's amount list. */
interface ItemSelectListener {
    fun onItemSelect(item: WithdrawItem?, position: Int)
}
