/*
 * Holds one task to run: a taskType plus exactly one payload chosen by the constructor (a list of
 * Ints, an OutlinkTask, an AdData or an AppData). The other payloads stay null, or empty for
 * miniTypes.
 */
package com.tortemex.news2.third_ad.obdedex.bean

import com.drabevia.sdk.mddatasdk.ad.AdData
import com.drabevia.sdk.mddatasdk.common.AppData
import com.drabevia.sdk.mddatasdk.common.OutlinkTask
import java.util.ArrayList
import java.util.UUID

class ObdeDexInfo {

    /**
     * Each instance gets a new random UUID, so two infos built from the same payload still carry
     * distinct operation ids.
     */
    var operationId = UUID.randomUUID()
    var taskType: Int = 0
    var viewData: OutlinkTask? = null
    var miniData: AdData? = null
    var appData: AppData? = null
    var miniTypes: ArrayList<Int> = arrayListOf()


    constructor(taskType: Int, miniTypes: ArrayList<Int>) {
        this.taskType = taskType
        this.miniTypes = miniTypes
    }

    constructor(taskType: Int, viewData: OutlinkTask?) {
        this.taskType = taskType
        this.viewData = viewData
    }

    constructor(taskType: Int, miniData: AdData?) {
        this.taskType = taskType
        this.miniData = miniData
    }

    constructor(taskType: Int, appData: AppData?) {
        this.taskType = taskType
        this.appData = appData
    }


}
