/*
 * Wraps the earning-page response as a status code, a message and a TaskHomeData payload.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 赚钱页面-接口返回数据
 */
class TaskHomeBean: Serializable {


    companion object {
        private const val serialVersionUID: Long = -82L
    }

    /**
     * Unlike TaskEntranceBean, the code is a non-null Int that defaults to 0.
     */
    var code = 0
    var message: String? = null
    var data: TaskHomeData? = null
}
