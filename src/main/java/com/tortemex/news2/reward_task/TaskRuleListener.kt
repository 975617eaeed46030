/*
 * Receives task rule data; close is optional because it defaults to doing nothing.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.TaskRuleData

interface TaskRuleListener {
    fun onTaskRuleData(taskRuleBean: TaskRuleData)

    fun onTaskRuleClose() {}
}
