/*
 * Describes one reward task as a mutable, Java-serializable record. Every field has a default, so
 * an instance can be created empty and filled in afterwards. getDiamondItemSign joins chosen
 * fields into one text key.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class TaskItemData(
        var adplacementId: String? = null,
        var ts: String? = null,
        var sign: String? = null,
        var site: Int = 0,
        var sec: Int = 10,
        var gdtMode: Int = 1,
        var minMode: Int = 0,
        var vsn: String? = null,
        var desc: String? = null,
        var failToast: String? = null,
        var taskId: String? = null,
        var taskKey: String? = null,
        var taskName: String? = null,
        var title: String? = null,
        var description: String? = null,
        var type: Int = 0,
        var listButtonText: String? = null,
        var rewardType: String? = null,
        var reward: Int = 0,
        var showReward: String? = null,
        var statusCode: Int = 0,
        var target: Int = 0,
        var current: Int = 0,
        var interval: Int = 0,
        var isIndexShow: Boolean = false,
        var finish: Finish? = null,
        var icon: String? = null,
        var taskButtonAction: TaskButtonAction? = null,
        var showHandAnim: Boolean = false,
        var showTaskProcess: String? = null,
        var dataInfo: FlipCardInfoBean? = null
) : Serializable {

    /**
     * Joins taskId, icon, taskName, title, taskId a second time, gdtMode and the button action's
     * own sign with '+'. A null field or action is written as the text null, so a null taskId
     * gives a key that starts with "null+".
     */
    fun getDiamondItemSign(): String {
        return "$taskId+$icon+$taskName+$title+$taskId+$gdtMode+${taskButtonAction?.getDiamondItemSign()}"
    }

    companion object {
        /**
         * Fixes the serialization version, so serialized data matches only while this number stays
         * the same.
         */
        private const val serialVersionUID = -281583009L
        const val TASK_STATUS_0 = 0
        const val TASK_STATUS_1 = 1
        const val TASK_STATUS_2 = 2
    }
}
