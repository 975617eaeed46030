/*
 * Wraps a mutable, nullable date string as a list item whose default adapter type is
 * ChannelItemBean.TYPE_SHARE_DATE.
 */
package com.tortemex.news2.reward_task.bean

import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.module_list.data.ListItemBase

data class ShareDate(var date: String?) : ListItemBase() {
    /**
     * Every instance returns the same constant, whatever its date value.
     */
    override fun getDefaultAdapterType():Int {
        return ChannelItemBean.TYPE_SHARE_DATE
    }
    companion object {
        private const val serialVersionUID = 3781757009358652986L
    }
}
