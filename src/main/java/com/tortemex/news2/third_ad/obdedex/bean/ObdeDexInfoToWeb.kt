package com.tortemex.news2.third_ad.obdedex.bean

import com.drabevia.sdk.mddatasdk.ad.AdData
import com.drabevia.sdk.mddatasdk.common.AppData
import com.drabevia.sdk.mddatasdk.common.OutlinkTask
import java.util.ArrayList
import java.util.UUID

/**
 * Same shape as ObdeDexInfo: each constructor fills taskType and one payload. operationId is a
 * fresh random UUID for every instance.
 */
class ObdeDexInfoToWeb {
    var taskType: Int = 0
    var viewData: OutlinkTask? = null
    var miniData: AdData? = null
    var appData: AppData? = null
    var miniTypes: ArrayList<Int> = arrayListOf()
    var operationId = UUID.randomUUID()

    /**
     * The caller's list is stored by reference, so later changes to it show up here.
     */
    constructor(taskType: Int, miniTypes: ArrayList<Int>) {
        this.taskType = taskType
        this.miniTypes = miniTypes
    }

    constructor(taskType: Int, viewData: OutlinkTask?) {
        this.taskType = taskType
        this.viewData = viewData
    }

    /**
     * 重载构造函数
     *
     * @param taskType  任务执行类别
     * @param miniData  小程序操作类
     */
    constructor(taskType: Int, miniData: AdData?) {
        this.taskType = taskType
        this.miniData = miniData
    }


    /**
     * 重载构造函数
     *
     * @param taskType 任务执行类别
     * @param appData  AppData 参数
     */
    constructor(taskType: Int, appData: AppData?) {
        this.taskType = taskType
        this.appData = appData
    }
}
