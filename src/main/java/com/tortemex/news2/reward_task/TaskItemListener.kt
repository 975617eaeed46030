/*
 * Receives data for a single task item; implementing close is optional.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.TaskItemData

interface TaskItemListener {

    fun onTaskItemData(data: TaskItemData)

    fun onTaskItemClose() {}

}
