/*
 * Describes one share record entry in a list, carrying its date, title, images, link, extra info
 * and style.
 */
package com.tortemex.news2.reward_task.bean

import com.tortemex.news2.channel.entity.ChannelItemBean
import com.tortemex.news2.channel.entity.ChannelStyle
import com.tortemex.news2.channel.entity.Extension
import com.tortemex.news2.channel.entity.ImageCropInfo
import com.tortemex.news2.module_list.data.ListItemBase

data class ShareRecordItem(
    var date: String? = null,
    var id: String? = null,
    var imageList: List<ImageCropInfo>? = null,
    var link: Extension? = null,
    var otherInfo: OtherInfo? = null,
    var staticId: String? = null,
    var style: ChannelStyle? = null,
    var title: String? = null
) : ListItemBase() {
    /**
     * Returns the same fixed type for every instance, whatever its style or images hold, so all
     * share records report one adapter type.
     */
    override fun getDefaultAdapterType(): Int = ChannelItemBean.TYPE_SHARE_RECORD

    companion object {
        private const val serialVersionUID: Long = -5792800316397783887L
    }
}
