/*
 * Response wrapper carrying a code, a message and one task button action.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * DESc: Pudi
 */
class RewardPudiBean : Serializable {
    /**
     * Defaults to 0 rather than null, unlike the other response wrappers here.
     */
    var code = 0
    var message: String? = null
    var data: TaskButtonAction? = null
}
