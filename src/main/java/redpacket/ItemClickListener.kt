package redpacket

import com.tortemex.news2.reward_task.bean.TenRedPacketItem

/** Opening one of the ten red packets: when its countdown ends, or by a tap. */
interface ItemClickListener {
    fun onAutoClickItem(item: TenRedPacketItem?, tabPosition: Int)

    fun onManualClickItem(item: TenRedPacketItem?, tabPosition: Int)
}
