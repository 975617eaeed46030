/*
 * Holds the reading and video entrance tasks, either of which may be null. Both are included in
 * the string form.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class TaskEntranceData: Serializable {

    companion object {
        private const val serialVersionUID: Long = -8239577L
    }

    var readingTask: TaskItemData? = null
    var videoTask: TaskItemData? = null

    /**
     * Null tasks print as "null", and non-null ones use TaskItemData's own toString.
     */
    override fun toString(): String {
        return "TaskEntranceData(readingTask=$readingTask, videoTask=$videoTask)"
    }
}
