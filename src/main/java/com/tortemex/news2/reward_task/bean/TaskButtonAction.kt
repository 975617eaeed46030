/*
 * Describes what a task button launches and how it pays out. The fields cover the target (mini
 * program, ad placement, URL), the reward amount and the task identity. The class is Serializable,
 * so instances can be passed through Java serialization. getDiamondItemSign joins a fixed subset
 * of the fields into one key.
 */
package com.tortemex.news2.reward_task.bean

import com.tortemex.news2.third_ad.obdedex.bean.ObdeDexInfo

import java.io.Serializable

data class TaskButtonAction(
    // 小程序信息
    var miniProgram: MiniProgramBean? = null,
    // 倒计时边缘头像
    var circleImage: String? = null,
    // 任务icon
    var icon: String? = null,
    // 按钮文案
    var text: String? = null,
    // 任务类型
    var type: String? = null,
    /***广点通的点击跳转url***/
    var url: String? = null,
    var site: Int = 0,
    var sec: Int = 0,
    // 广点通类型
    var gdtMode: Int = 1,
    /**米动积分墙模式**/
    var minMode: Int = 0,
    // 积分数
    var reward: Int = 0,
    // 任务id
    var taskId: String? = null,
    // 任务Key
    var taskKey: String? = null,
    // 任务name
    var taskName: String? = null,
    // 广告位id
    var adplacementId: String? = null,
    //米动任务信息
    var mdTaskInfo: ObdeDexInfo? = null,
    var vsn: String? = null,
    var sign: String? = null
) : Serializable {

    companion object {
        /**
         * Java serialization checks this value when reading stored instances, so changing it makes
         * previously serialized objects unreadable.
         */
        private const val serialVersionUID: Long = -8363689L
    }

    /**
     * 由任务参数拼接出的标识
     */
    fun getDiamondItemSign(): String {
        // The mini program's app_id and page_path are added only when one is present. Null fields
        // appear as the text "null". For example, type "video", adplacementId "a1", site 2, url
        // null and gdtMode 1 give "video+a1+2+null+1".
        return if (miniProgram != null) {
            type + "+" + adplacementId + "+" + site + "+" + url + "+" + gdtMode + "+" + miniProgram?.app_id + "+" + miniProgram?.page_path
        } else {
            type + "+" + adplacementId + "+" + site + "+" + url + "+" + gdtMode
        }
    }
}
