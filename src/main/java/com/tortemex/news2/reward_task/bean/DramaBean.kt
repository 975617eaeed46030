/*
 * One page of dramas plus its page number, for the paging list; the defaults are page 1 and an
 * empty list.
 */
package com.tortemex.news2.reward_task.bean

import paging.ListItemBean

class DramaBean : ListItemBean {
    private var pageNo = 1
    private var pageList: ArrayList<DJXDrama> = arrayListOf()

    constructor()

    constructor(pageNo: Int, pageList: ArrayList<DJXDrama>) {
        this.pageNo = pageNo
        this.pageList = pageList
    }

    override fun getData(): List<DJXDrama> {
        return pageList
    }

    override fun getPageSum(): Int {
        return pageNo
    }

    /**
     * Sets the page number that getPageSum returns.
     */
    fun setPageData(pageNo: Int) {
        this.pageNo = pageNo
    }

    /**
     * Swaps in the list that getData returns.
     */
    fun setPageNum(pageData: ArrayList<DJXDrama>) {
        pageList = pageData
    }

    companion object {
        const val pageSize = 20
    }

}
