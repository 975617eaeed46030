/*
 * Receives task home data; only the data method is required, since close has an empty default.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.TaskHomeBean

interface TaskHomeListener {

    fun onTaskHomeData(taskHomeBean: TaskHomeBean)

    fun onTaskHomeClose() {}

}
