/*
 * List item holding a post's like count and like state, with its adapter type fixed when it is
 * constructed.
 */
package com.tortemex.news2.lun_tan.bean

import com.tortemex.news2.module_list.data.ListItemBase


class NoteItemLikeAndReplayData(adapterType: Int) : ListItemBase() {

    init {
        itemAdapterType = adapterType
    }
    var docId: String ? = null
    var postId: String? = null
    var likeNum: String = "0"
    var isLike: Boolean = false
}
