/*
 * Holds one navigator task's icon, identifiers, name, prompt text and button action; every field
 * is nullable and defaults to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class RewardNavigatorTaskData(
    var icon: String? = null,
    var taskId: String? = null,
    var taskKey: String? = null,
    var taskName: String? = null,
    var promptText: String? = null,
    var taskButtonAction: TaskButtonAction? = null
) : Serializable {
    companion object {
        /**
         * A fixed version id, so the serialized form does not depend on a computed one.
         */
        private const val serialVersionUID: Long = -31199
    }
}
