/*
 * Title and content text pair, both null until assigned; Serializable so that a TaskRuleBean
 * holding it can itself be serialized.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

class TaskRuleData: Serializable {
    var title: String? = null
    var content: String? = null

    companion object {
        private const val serialVersionUID: Long = -35
    }
}
