/*
 * Callback contract where onViewCompleted defaults to a no-op and onTaskCompleted must be
 * implemented.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.TaskItemData

interface AdCompletionListener {
    fun onViewCompleted() {}

    fun onTaskCompleted(taskItemData: TaskItemData)
}
