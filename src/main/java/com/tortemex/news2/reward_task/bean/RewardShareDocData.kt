/*
 * Holds the share payload: description lines, button text, an interval that defaults to zero
 * rather than null, and an attached ChannelItemBean.
 */
package com.tortemex.news2.reward_task.bean

import com.tortemex.news2.channel.entity.ChannelItemBean
import java.io.Serializable

data class RewardShareDocData(
    var desc: ArrayList<String>? = null,
    var shareButton: String? = null,
    var interval: Int = 0,
    var docInfo: ChannelItemBean? = null
) : Serializable{

    companion object {
        private const val serialVersionUID = -785183884L
    }
}
