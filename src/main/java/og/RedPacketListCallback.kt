package og

import com.tortemex.news2.reward_task.bean.TenRedPacketsBean

/** Answer of [RedPacketRepository.requestRedPacketList]; arrives on the network thread. */
interface RedPacketListCallback {
    fun onRedPacketsLoaded(bean: TenRedPacketsBean)

    fun onRedPacketsFailed()
}
